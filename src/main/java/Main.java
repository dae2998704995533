import javax.jms.Connection;

import org.apache.activemq.ActiveMQConnectionFactory;

public class Main {
    public static void main(String[] args) throws Exception {
        // Embedded broker in this JVM; it stops when Player_1 closes the last connection.
        Connection connection = new ActiveMQConnectionFactory("vm://localhost?broker.persistent=false").createConnection();
        // Player_2 attaches its listener first, so it is ready when Player_1 starts the connection.
        new Player_2(connection).run();
        new Player_1(connection).run();
    }
}
