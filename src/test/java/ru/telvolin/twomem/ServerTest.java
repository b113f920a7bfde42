package ru.telvolin.twomem;

import org.junit.After;
import org.junit.Before;
import ru.telvolin.twomem.server.TwoMemServer;

/** A test against the server stand-in: WorkManager installed, the server started and selected, stopped after it. */
public abstract class ServerTest {

    protected TwoMemServer server;

    @Before
    public void startServer() {
        Start.initWorkManager();
        server = Start.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
