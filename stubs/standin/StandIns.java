package standin;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Starts the backend and chat stand-ins together on 127.0.0.1, the chat server on the port after
 * the backend's (where the app's AppConfig.getWsUrl looks for it when its server root is local).
 */
public class StandIns {
    public final BackendServer backend;
    public final ChatServer chat;

    private StandIns(BackendServer backend, ChatServer chat) {
        this.backend = backend;
        this.chat = chat;
    }

    public static StandIns start() throws IOException, InterruptedException {
        for (int attempt = 0; ; attempt++) {
            int port;
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
            try (ServerSocket next = new ServerSocket(port + 1)) {
                next.close();
                BackendServer backend = BackendServer.start(port);
                return new StandIns(backend, ChatServer.start(port + 1));
            } catch (IOException e) {
                if (attempt > 20) throw e;
            }
        }
    }

    /** The server root for the app's AppConfig.serverRoot. */
    public String root() {
        return backend.root();
    }

    public void stop() throws InterruptedException {
        backend.stop();
        chat.stop(1000);
    }
}
