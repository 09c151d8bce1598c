package chatserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game's chat server, which can't be had: a small WebSocket server on a loopback
 * port that speaks the frames the client reads and writes, each a JSON array [type, payload].
 * Its state is only what it was told: users are made at login (or when a console line names them),
 * rooms on first mention, messages come from its console:
 * <pre>
 *   room ROOM USER TEXT     USER says TEXT in ROOM
 *   msg FROM TO TEXT        FROM sends TO a private message
 * </pre>
 * "@id" words in a text become data.highlightedUsers. Start: ChatServer PORT [ALLOWANCE_SECONDS].
 */
public class ChatServer extends WebSocketServer {
    static final String VERSION = "stand-in-1";
    static final int STARTING_COINS = 100;
    static final int ALLOWANCE = 5;
    static final String[] STARTING_ROOMS = {"lobby"};
    private static final Pattern MENTION = Pattern.compile("@(\\S+)");

    private final ObjectMapper mapper = new ObjectMapper();
    private final long allowancePeriod;
    private final Map<String, ChatUser> users = new HashMap<>();
    private final Map<String, String> cookies = new HashMap<>();
    private final Map<String, ChatRoom> rooms = new HashMap<>();
    private final CountDownLatch listening = new CountDownLatch(1);
    /**
     * Java-WebSocket's selector can drop a connection's write interest when a frame is queued just
     * as it finishes writing the one before, leaving that frame unsent until the next one: every
     * 50 ms a connection with unsent frames asks for its write again.
     */
    private final ScheduledExecutorService flusher = Executors.newSingleThreadScheduledExecutor();

    public ChatServer(int port, long allowancePeriodMillis) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.allowancePeriod = allowancePeriodMillis;
        setReuseAddr(true);
    }

    public static void main(String[] args) throws Exception {
        long period = args.length > 1 ? Long.parseLong(args[1]) * 1000 : 600000;
        ChatServer server = new ChatServer(Integer.parseInt(args[0]), period);
        server.startListening();
        System.out.println("Chat server stand-in on ws://127.0.0.1:" + args[0] + "/ ; console:");
        System.out.println("  room ROOM USER TEXT   |   msg FROM TO TEXT");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println(server.console(line));
        }
        server.stop();
    }

    static final class ChatUser {
        final String id;
        int coins = STARTING_COINS;
        long next;
        final int modifier = ALLOWANCE;
        final LinkedHashSet<String> rooms = new LinkedHashSet<>();
        /** Recent entries {id, type, last} by conversation id. */
        final Map<String, ObjectNode> recent = new LinkedHashMap<>();
        final Map<String, List<ObjectNode>> messages = new HashMap<>();

        ChatUser(String id) {
            this.id = id;
        }
    }

    static final class ChatRoom {
        final String id;
        final List<ObjectNode> messages = new ArrayList<>();

        ChatRoom(String id) {
            this.id = id;
        }
    }

    private ChatUser user(String id) {
        ChatUser user = users.get(id);
        if (user == null) {
            user = new ChatUser(id);
            user.next = System.currentTimeMillis() + allowancePeriod;
            for (String room : STARTING_ROOMS) {
                user.rooms.add(room(room).id);
            }
            users.put(id, user);
        }
        return user;
    }

    private ChatRoom room(String id) {
        return rooms.computeIfAbsent(id, ChatRoom::new);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("chat server: " + ex);
    }

    @Override
    public void onStart() {
        flusher.scheduleWithFixedDelay(() -> getConnections().stream().filter(WebSocket::hasBufferedData)
                .forEach(this::onWriteDemand), 50, 50, TimeUnit.MILLISECONDS);
        listening.countDown();
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        flusher.shutdownNow();
        super.stop(timeout, closeMessage);
    }

    /** Starts the server and returns once it listens on its port. */
    public void startListening() throws InterruptedException {
        start();
        listening.await();
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        try {
            JsonNode frame = mapper.readTree(text);
            JsonNode payload = frame.get(1);
            switch (frame.get(0).asText()) {
                case "version":
                    conn.send(frame("version", mapper.createArrayNode().add(2).add("chat server stand-in").add(VERSION)));
                    break;
                case "ping":
                    conn.send(frame("pong", mapper.getNodeFactory().numberNode(System.currentTimeMillis())));
                    break;
                case "auth":
                    auth(conn, payload.path("cookie").asText(null));
                    break;
                case "request":
                    request(conn, payload);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            System.err.println("chat server: bad frame " + text + ": " + e);
        }
    }

    private void auth(WebSocket conn, String cookie) {
        ObjectNode result = mapper.createObjectNode();
        String id = cookie == null ? null : cookies.get(cookie);
        if (id == null) {
            result.put("success", false).put("error", "unknown cookie");
        } else {
            ChatUser user = user(id);
            conn.setAttachment(id);
            ObjectNode self = userJson(user);
            self.put("coins", user.coins).set("allowance", allowanceJson(user));
            ArrayNode rooms = self.putArray("rooms");
            user.rooms.forEach(rooms::add);
            result.put("success", true).put("now", System.currentTimeMillis()).put("version", VERSION).set("user", self);
        }
        conn.send(frame("auth", result));
    }

    private void request(WebSocket conn, JsonNode request) {
        int id = request.get("id").asInt();
        String scope = request.path("scope").asText();
        String value = request.path(scope).asText(null);
        String method = request.path("method").asText();
        ChatUser self = users.get((String) conn.getAttachment());
        String call = scope + "/" + method;
        if (self == null && !call.equals("user/login") && !call.equals("user/get")) {
            conn.send(frame("error", mapper.createObjectNode().put("id", id)));
            return;
        }
        ObjectNode data = mapper.createObjectNode();
        JsonNode answer = data;
        switch (call) {
            case "user/login":
                String cookie = UUID.randomUUID().toString();
                cookies.put(cookie, user(value).id);
                data.put("cookie", cookie);
                break;
            case "room/get":
                ChatRoom room = room(value);
                self.rooms.add(room.id);
                data.set("room", roomJson(room));
                conn.send(response(id, data));
                ObjectNode state = mapper.createObjectNode().put("event", "state").put("room", room.id);
                state.set("data", roomJson(room));
                state.putArray("messages").addAll(room.messages);
                conn.send(frame("room", state));
                return;
            case "user/get":
                // Only users who have logged in or been named on the console are known.
                answer = users.containsKey(value) ? data.set("user", userJson(users.get(value))) : null;
                break;
            case "user/allowance":
                if (!self.id.equals(value)) {
                    answer = null;
                    break;
                }
                ObjectNode claimed = claim(self);
                conn.send(response(id, claimed));
                if (claimed.get("success").asBoolean()) {
                    // The paid coins and the next allowance reach the client as a user update.
                    ObjectNode update = mapper.createObjectNode().put("id", self.id);
                    update.putObject("changes").put("coins", self.coins).set("allowance", allowanceJson(self));
                    conn.send(frame("user", update));
                }
                return;
            case "user/getRecent":
                answer = mapper.createArrayNode().addAll(self.recent.values());
                break;
            case "user/messages":
                data.putArray("messages").addAll(self.messages.getOrDefault(value, new ArrayList<>()));
                break;
            default:
                answer = null;
                break;
        }
        conn.send(answer == null ? frame("error", mapper.createObjectNode().put("id", id)) : response(id, answer));
    }

    /** The allowance is paid once it is due; either way the answer tells when the next one is. */
    private ObjectNode claim(ChatUser self) {
        long now = System.currentTimeMillis();
        boolean due = now >= self.next;
        if (due) {
            self.coins += self.modifier;
            self.next = now + allowancePeriod;
        }
        return allowanceJson(self).put("success", due);
    }

    /** Handles one console line and says what it did. */
    public synchronized String console(String line) {
        String[] parts = line.trim().split("\\s+", 4);
        if (parts.length < 4 || !(parts[0].equals("room") || parts[0].equals("msg"))) {
            return "usage: room ROOM USER TEXT | msg FROM TO TEXT";
        }
        long time = System.currentTimeMillis();
        String text = parts[3];
        ObjectNode data = mapper.createObjectNode();
        ArrayNode highlighted = data.putArray("highlightedUsers");
        Matcher mention = MENTION.matcher(text);
        while (mention.find()) {
            highlighted.add(mention.group(1));
        }
        boolean inRoom = parts[0].equals("room");
        ChatUser author = user(inRoom ? parts[2] : parts[1]);
        ObjectNode message = mapper.createObjectNode().put("time", time).put("user", author.id).put("text", text);
        message.set("data", data);
        if (inRoom) {
            ChatRoom room = room(parts[1]);
            room.messages.add(message);
            ObjectNode event = message.deepCopy().put("event", "message").put("room", room.id);
            for (ChatUser member : users.values()) {
                if (member.rooms.contains(room.id)) {
                    touchRecent(member, room.id, "room", time);
                    sendTo(member.id, frame("room", event));
                }
            }
            return "room " + room.id + " <" + author.id + "> " + text;
        }
        ChatUser to = user(parts[2]);
        for (ChatUser[] side : new ChatUser[][] {{author, to}, {to, author}}) {
            side[0].messages.computeIfAbsent(side[1].id, k -> new ArrayList<>()).add(message);
            ObjectNode entry = touchRecent(side[0], side[1].id, "user", time);
            sendTo(side[0].id, frame("recent", mapper.createArrayNode().add(entry)));
            ObjectNode event = message.deepCopy().put("user", side[1].id).put("from", author.id);
            sendTo(side[0].id, frame("message", event));
        }
        return "msg <" + author.id + "> to " + to.id + ": " + text;
    }

    private void sendTo(String userId, String frame) {
        for (WebSocket conn : getConnections()) {
            if (userId.equals(conn.getAttachment()) && conn.isOpen()) {
                conn.send(frame);
            }
        }
    }

    private ObjectNode userJson(ChatUser user) {
        boolean online = false;
        for (WebSocket conn : getConnections()) {
            online |= user.id.equals(conn.getAttachment());
        }
        return mapper.createObjectNode().put("id", user.id).put("name", user.id).put("online", online);
    }

    private ObjectNode roomJson(ChatRoom room) {
        int members = 0;
        for (ChatUser user : users.values()) {
            members += user.rooms.contains(room.id) ? 1 : 0;
        }
        return mapper.createObjectNode().put("name", room.id).put("users", members);
    }

    private ObjectNode allowanceJson(ChatUser user) {
        return mapper.createObjectNode().put("next", user.next).put("modifier", user.modifier);
    }

    /** Moves the user's recent entry for a conversation to the given time. */
    private ObjectNode touchRecent(ChatUser user, String id, String type, long time) {
        ObjectNode entry = mapper.createObjectNode().put("id", id).put("type", type).put("last", time);
        user.recent.put(id, entry);
        return entry;
    }

    private String response(int id, JsonNode data) {
        ObjectNode response = mapper.createObjectNode().put("id", id);
        response.set("data", data);
        return frame("response", response);
    }

    private String frame(String type, JsonNode payload) {
        return mapper.createArrayNode().add(type).add(payload).toString();
    }
}
