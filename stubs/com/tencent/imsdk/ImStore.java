/* Stand-in for the Tencent IM SDK (not served here): the one process-wide in-memory store behind
 * V2TIMManager, TIMManager, TIMFriendshipManager and the TUIKit views. It holds the logged-in
 * user, profiles, C2C messages with per-user read marks, hidden conversations and black lists.
 * Observers are told on the main thread after every change. */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the real SDK, which keeps messages, profiles and black lists on Tencent's servers,
 * everything here lives in static fields of this process and is lost when it ends, so a peer sees
 * a message only if it logs in within the same process.
 */
public final class ImStore {

    /** 发送单聊消息，被对方拉黑 */
    public static final int ERR_IN_BLACKLIST = 20007;
    /** 未登录 */
    public static final int ERR_NOT_LOGIN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    public static final class Message {
        public final long id;
        public final String from;
        public final String to;
        public final String text;
        public final long time;

        Message(long id, String from, String to, String text, long time) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.text = text;
            this.time = time;
        }

        public String peerOf(String user) {
            return user.equals(from) ? to : from;
        }
    }

    public static final class Profile {
        public final String id;
        public String nick;
        public String faceUrl;

        Profile(String id) {
            this.id = id;
        }
    }

    /** 收到新消息或数据变化 */
    public interface Observer {
        void onChanged(Message received);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Message> messages = new ArrayList<>();
    private static final Map<String, Profile> profiles = new HashMap<>();
    /** user -> peer -> id of the last message read */
    private static final Map<String, Map<String, Long>> readMarks = new HashMap<>();
    /** user -> peer -> conversation hidden up to this message id */
    private static final Map<String, Map<String, Long>> hidden = new HashMap<>();
    /** user -> deleted message ids */
    private static final Map<String, Set<Long>> deleted = new HashMap<>();
    private static final Map<String, Set<String>> blackLists = new HashMap<>();
    private static final List<Observer> observers = new ArrayList<>();
    private static String loginUser;
    private static long lastId;

    private ImStore() {
    }

    public static synchronized void login(String user) {
        loginUser = user;
        profile(user);
    }

    public static synchronized void logout() {
        loginUser = null;
    }

    public static synchronized String loginUser() {
        return loginUser;
    }

    /** Returns 0 when stored, else the error code. */
    public static int send(String from, String to, String text) {
        Message message;
        synchronized (ImStore.class) {
            // Unlike the real SDK, which sends only as the logged-in user and fails with
            // ERR_NOT_LOGIN before login, this accepts any from without checking loginUser.
            if (from == null || to == null || text == null || text.isEmpty()) {
                return ERR_INVALID_PARAMETERS;
            }
            if (blackList(to).contains(from)) {
                return ERR_IN_BLACKLIST;
            }
            profile(from);
            profile(to);
            message = new Message(++lastId, from, to, text, System.currentTimeMillis());
            messages.add(message);
        }
        notifyObservers(message);
        return 0;
    }

    /** The messages of user's chat with peer, oldest first. */
    public static synchronized List<Message> messages(String user, String peer) {
        List<Message> list = new ArrayList<>();
        Set<Long> gone = deleted.containsKey(user) ? deleted.get(user) : Collections.<Long>emptySet();
        for (Message m : messages) {
            if (((m.from.equals(user) && m.to.equals(peer)) || (m.from.equals(peer) && m.to.equals(user)))
                    && !gone.contains(m.id)) {
                list.add(m);
            }
        }
        return list;
    }

    public static void deleteMessage(String user, long id) {
        synchronized (ImStore.class) {
            Set<Long> gone = deleted.get(user);
            if (gone == null) {
                gone = new HashSet<>();
                deleted.put(user, gone);
            }
            gone.add(id);
        }
        notifyObservers(null);
    }

    /** Peers of user's visible conversations, the latest message first. */
    public static synchronized List<String> conversations(String user) {
        LinkedHashMap<String, Long> last = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (!m.from.equals(user) && !m.to.equals(user)) {
                continue;
            }
            String peer = m.peerOf(user);
            if (!last.containsKey(peer)) {
                last.put(peer, m.id);
            }
        }
        List<String> peers = new ArrayList<>();
        Map<String, Long> hid = marks(hidden, user);
        for (Map.Entry<String, Long> e : last.entrySet()) {
            Long upTo = hid.get(e.getKey());
            if (upTo == null || e.getValue() > upTo) {
                peers.add(e.getKey());
            }
        }
        return peers;
    }

    public static synchronized Message lastMessage(String user, String peer) {
        List<Message> list = messages(user, peer);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static synchronized long unread(String user, String peer) {
        Long mark = marks(readMarks, user).get(peer);
        long count = 0;
        for (Message m : messages) {
            if (m.from.equals(peer) && m.to.equals(user) && (mark == null || m.id > mark)) {
                count++;
            }
        }
        return count;
    }

    public static void markRead(String user, String peer) {
        synchronized (ImStore.class) {
            marks(readMarks, user).put(peer, lastId);
        }
        notifyObservers(null);
    }

    public static void hideConversation(String user, String peer) {
        synchronized (ImStore.class) {
            marks(hidden, user).put(peer, lastId);
        }
        notifyObservers(null);
    }

    public static synchronized Profile profile(String id) {
        Profile p = profiles.get(id);
        if (p == null) {
            p = new Profile(id);
            profiles.put(id, p);
        }
        return p;
    }

    public static synchronized boolean hasProfile(String id) {
        return profiles.containsKey(id);
    }

    /** Nick of the user, or its id when none was set. */
    public static synchronized String displayName(String id) {
        Profile p = profiles.get(id);
        return p == null || p.nick == null || p.nick.isEmpty() ? id : p.nick;
    }

    public static synchronized Set<String> blackList(String user) {
        Set<String> set = blackLists.get(user);
        if (set == null) {
            set = new HashSet<>();
            blackLists.put(user, set);
        }
        return set;
    }

    public static synchronized void addObserver(Observer observer) {
        observers.add(observer);
    }

    public static synchronized void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** Runs on the main thread, as the SDK's callbacks do. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    private static void notifyObservers(Message received) {
        MAIN.post(() -> {
            List<Observer> copy;
            synchronized (ImStore.class) {
                copy = new ArrayList<>(observers);
            }
            for (Observer o : copy) {
                o.onChanged(received);
            }
        });
    }

    private static Map<String, Long> marks(Map<String, Map<String, Long>> all, String user) {
        Map<String, Long> m = all.get(user);
        if (m == null) {
            m = new HashMap<>();
            all.put(user, m);
        }
        return m;
    }
}
