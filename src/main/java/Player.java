/*
 * Base for both players that holds the JMS connection and offers static helpers for a random guess
 * from 1 to 3, the winning guess and its name.
 */
import java.util.Random;

import javax.jms.Connection;

public class Player {
    protected Connection connection;
    public Player(Connection connection) {
        this.connection = connection;
    }
    public static int getRandomGuess() {
        return new Random().nextInt(3) + 1;
    }
    public static int getWinner(int guess_1, int guess_2) {
        if (guess_1 == guess_2) {
            return guess_1;
        }

        // Each guess beats the next one, with 3 wrapping to 1, so guess_1=3 and guess_2=1 gives 3,
        // and guess_1=1 and guess_2=3 gives 3.
        return guess_2 == (guess_1 == 3 ? 1 : guess_1 + 1) ? guess_1 : guess_2;
    }

    public static String getGuessNameByInt(int guess) {
        if(guess == 1) return "Paper";
        else if(guess == 2) return "Rock";
        else if(guess == 3) return "Scissors";

        return "Unknown guess";
    }
}
