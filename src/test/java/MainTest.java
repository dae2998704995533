/*
 * Runs the whole program with standard output captured, then checks the printed text for a guess
 * line in each of games 1 to 5, exactly five winner lines naming a guess, and exactly one
 * invalid-format notice.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

public class MainTest {
    @Test
    public void playsFiveGamesAndForwardsThePlainMessage() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[0]);
        } finally {
            // Restored in finally so a failing run does not leave later tests printing into the
            // buffer.
            System.setOut(out);
        }
        String text = printed.toString();

        for (int game = 1; game <= 5; game++) {
            assertTrue(text.contains("Player 1 in GAME " + game + " : Guessed "), text);
        }
        Matcher winners = Pattern.compile("The winner is: (Paper|Rock|Scissors)").matcher(text);
        assertEquals(5, winners.results().count(), text);
        // The limit of -1 keeps trailing empty pieces, so pieces minus one equals the number of
        // occurrences, even when the text ends with the phrase.
        assertEquals(1, text.split("Invalid message format", -1).length - 1, text);
    }
}
