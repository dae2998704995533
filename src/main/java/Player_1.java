/*
 * Sends five random guesses to player2Queue, each naming player1Queue as its reply destination,
 * then one plain Message. onMessage prints each reply arriving on player1Queue with both guesses
 * and the winning guess. A latch of five, counted down on every delivery, lets run close the
 * consumer and the connection only after five deliveries.
 */
import java.util.concurrent.CountDownLatch;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;

public class Player_1 extends Player implements Runnable, MessageListener {
    private Session session;
    /**
     * Counted down once per delivered message of any kind, not only per valid reply.
     */
    private final CountDownLatch replies = new CountDownLatch(5);

    public Player_1(Connection connection) {
        super(connection);
    }
    @Override
    public void run() {
        try {
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            Destination player1Queue = session.createQueue("player1Queue");
            Destination player2Queue = session.createQueue("player2Queue");
            MessageConsumer replyConsumer = session.createConsumer(player1Queue);
            MessageProducer producer = session.createProducer(player2Queue);
            // The listener is registered before connection.start, so replies are handled from the
            // first delivery.
            replyConsumer.setMessageListener(this);

            connection.start();

            for (int i = 0; i < 5; i++) {
                MapMessage message = session.createMapMessage();
                int guess = getRandomGuess();
                message.setInt("Guess", guess);
                message.setJMSReplyTo(player1Queue);
                producer.send(message);
            }

            // This Message has no MapMessage body and no reply destination, so Player_2 sends it
            // to invalidQueue.
            Message message = session.createMessage();
            producer.send(message);
            // Closes only once onMessage has handled the five replies.
            replies.await();
            replyConsumer.close();

            // Closing the connection also closes the session and producer created from it.
            connection.close();
        } catch (JMSException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void onMessage(Message message) {
        try {
            if (message instanceof MapMessage) {
                MapMessage reply = (MapMessage) message;
                int guess_1 = reply.getInt("Initial");
                int guess_2 = reply.getInt("Guess");
                // Player_2 sets the correlation ID to the request's message ID, and only its last
                // character is shown as the game number.
                String game_number = message.getJMSCorrelationID().substring(message.getJMSCorrelationID().length() - 1);

                System.out.println("Player 1 in GAME " + game_number +" : Guessed " + getGuessNameByInt(guess_1) + ". ");
                System.out.println("Player 2 in GAME " + game_number +" : Guessed " + getGuessNameByInt(guess_2) + ". ");
                System.out.println("The winner is: " + getGuessNameByInt(getWinner(guess_1, guess_2)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("************");
        // Runs even when the message is not a MapMessage or reading it threw, so every delivery
        // counts toward the five.
        replies.countDown();
    }
}
