/*
 * Runs Player_2 alone against its own embedded broker and drives it over queues. Each test sends
 * requests to player2Queue and reads answers either from a reply queue or from invalidQueue. A
 * fresh connection is opened before each test and closed after it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.jms.Connection;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class Player_2Test {
    private Connection connection;
    private Session session;
    private MessageProducer toPlayer2;
    private Queue replyQueue;
    private MessageConsumer replies;

    @BeforeEach
    public void startPlayer2() throws Exception {
        // A broker name other than the one Main uses gives a separate in-memory broker, and
        // non-persistent storage keeps messages from outliving the test.
        connection = new ActiveMQConnectionFactory("vm://player2test?broker.persistent=false").createConnection();
        new Player_2(connection).run();
        // Under JMS, consumers receive nothing until the connection starts, so Player_2's listener
        // is attached first and is ready for the first message.
        connection.start();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        toPlayer2 = session.createProducer(session.createQueue("player2Queue"));
        replyQueue = session.createQueue("replyQueue");
        replies = session.createConsumer(replyQueue);
    }

    @AfterEach
    public void close() throws Exception {
        connection.close();
    }

    @Test
    public void answersEachGuessOnItsReplyTo() throws Exception {
        for (int guess = 1; guess <= 2; guess++) {
            MapMessage request = session.createMapMessage();
            request.setInt("Guess", guess);
            request.setJMSReplyTo(replyQueue);
            toPlayer2.send(request);

            // After five seconds with no reply, receive returns null and the next line fails the
            // test.
            MapMessage reply = (MapMessage) replies.receive(5000);
            assertEquals(guess, reply.getInt("Initial"));
            assertTrue(reply.getInt("Guess") >= 1 && reply.getInt("Guess") <= 3);
            // The reply carries the request's message ID, which send assigned, as its correlation
            // ID.
            assertEquals(request.getJMSMessageID(), reply.getJMSCorrelationID());
        }
    }

    @Test
    public void forwardsPlainAndReplyToLessMessagesToInvalidQueue() throws Exception {
        Message plain = session.createMessage();
        plain.setJMSReplyTo(replyQueue);
        MapMessage noReplyTo = session.createMapMessage();
        noReplyTo.setInt("Guess", 1);
        toPlayer2.send(plain);
        toPlayer2.send(noReplyTo);

        // The queue keeps the forwarded messages until this late consumer attaches.
        MessageConsumer invalid = session.createConsumer(session.createQueue("invalidQueue"));
        // Both messages are expected in the order they were sent, each matched by its message ID.
        assertEquals(plain.getJMSMessageID(), invalid.receive(5000).getJMSCorrelationID());
        assertEquals(noReplyTo.getJMSMessageID(), invalid.receive(5000).getJMSCorrelationID());
        // Neither message may produce a reply, including the plain one that named a reply-to
        // queue.
        assertNull(replies.receive(500));
    }
}
