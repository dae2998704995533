/*
 * Checks the static helpers of Player as the tests expect them: picking the winner of two guesses
 * numbered 1 to 3, naming those numbers, and drawing a random guess.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class PlayerTest {
    @Test
    public void eachGuessBeatsTheNextInTheCycleBothWays() {
        // Each guess beats the next in the cycle: 1 beats 2, 2 beats 3, and 3 beats 1, whichever
        // argument comes first.
        assertEquals(1, Player.getWinner(1, 2));
        assertEquals(1, Player.getWinner(2, 1));
        assertEquals(2, Player.getWinner(2, 3));
        assertEquals(2, Player.getWinner(3, 2));
        assertEquals(3, Player.getWinner(3, 1));
        assertEquals(3, Player.getWinner(1, 3));
        // A tie returns the shared guess.
        assertEquals(2, Player.getWinner(2, 2));
    }

    @Test
    public void namesTheThreeGuessesAndNoOther() {
        assertEquals("Paper", Player.getGuessNameByInt(1));
        assertEquals("Rock", Player.getGuessNameByInt(2));
        assertEquals("Scissors", Player.getGuessNameByInt(3));
        // Any number outside 1 to 3 gets the fallback name.
        assertEquals("Unknown guess", Player.getGuessNameByInt(4));
    }

    @Test
    public void randomGuessStaysWithinOneToThree() {
        // A hundred draws make an out-of-range value likely to show, though they cannot prove none
        // exists.
        for (int i = 0; i < 100; i++) {
            int guess = Player.getRandomGuess();
            assertTrue(guess >= 1 && guess <= 3, "guess " + guess);
        }
    }
}
