// Stand-in for the far side of the long-link channel (the DrariRo servers, which can't be had):
// it takes each command the channel client carries and answers it with the side that serves it
// (here the game-center login side). Setting: setOnline(false) drops the link, so clients are
// told they are logged out and every send fails until it is set back.
package standin;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class ChannelSide {
    private static volatile boolean online = true;
    private static final List<Consumer<Boolean>> LINKS = new CopyOnWriteArrayList<>();

    private ChannelSide() {
    }

    public static boolean isOnline() {
        return online;
    }

    public static void setOnline(boolean online) {
        ChannelSide.online = online;
        for (Consumer<Boolean> link : LINKS) {
            link.accept(online);
        }
    }

    /** A client opens its link; it hears the link state now and on every change. */
    public static void connect(Consumer<Boolean> link) {
        LINKS.add(link);
        link.accept(online);
    }

    /** The answer to one packet, as bytes; IOException when the link is down or no side serves the command. */
    public static byte[] answer(String command, byte[] data) throws IOException {
        if (!online) {
            throw new IOException("channel offline");
        }
        if (GameCenterLoginSide.COMMAND.equals(command)) {
            return GameCenterLoginSide.missoLogin(data);
        }
        throw new IOException("no side serves " + command);
    }
}
