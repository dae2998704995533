/*
 * Answers guesses arriving on player2Queue. run only creates the session, the consumer and the
 * invalidQueue producer and registers the listener, and never starts the connection. onMessage
 * replies to the request's reply destination with a new random Guess, echoes the sender's guess as
 * Initial and copies the request's message ID into the correlation ID. Anything else goes to
 * invalidQueue.
 */
import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;

public class Player_2 extends Player implements Runnable, MessageListener {
    /**
     * Set in run before the listener is registered, and used by onMessage to build replies.
     */
    private Session session;
    private MessageProducer invalidProducer;

    public Player_2(Connection connection) {
        super(connection);
    }

    @Override
    public void run() {
        try {
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            Destination player2Queue = session.createQueue("player2Queue");
            Destination invalidQueue = session.createQueue("invalidQueue");

            MessageConsumer player2Consumer = session.createConsumer(player2Queue);
            invalidProducer = session.createProducer(invalidQueue);
            player2Consumer.setMessageListener(this);
        } catch (JMSException e) {
            e.printStackTrace();
        }
    }

    public void onMessage(Message message) {
        try {
            if (message instanceof MapMessage && (message.getJMSReplyTo() != null)) {
                MapMessage requestMessage = (MapMessage) message;
                Destination replyDestination = requestMessage.getJMSReplyTo();
                // Each reply gets its own producer for the request's destination, closed right
                // after sending.
                MessageProducer replyProducer = session.createProducer(replyDestination);

                MapMessage replyMessage = session.createMapMessage();
                replyMessage.setInt("Guess", getRandomGuess());
                replyMessage.setInt("Initial", requestMessage.getInt("Guess"));

                replyMessage.setJMSCorrelationID(message.getJMSMessageID());

                replyProducer.send(replyMessage);
                replyProducer.close();
            } else {
                // The message is forwarded with its own message ID as its correlation ID.
                message.setJMSCorrelationID(message.getJMSMessageID());
                System.out.println("Invalid message format");
                invalidProducer.send(message);
            }
        } catch (JMSException e) {
            e.printStackTrace();
        }
    }
}
