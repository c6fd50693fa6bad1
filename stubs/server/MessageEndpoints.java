// Stand-in for the app's backend (not served): MessageApi (portal/api/message/...) - the
// conversation list, a conversation's new messages and their receipt, sending a text / image /
// voice message (media by the object key the app uploaded through the OSS SDK), a like with a
// message, opening a conversation. Every message is pushed to its receiver's devices
// (PushGateway) as the app's Notice JSON; the app's receiver stores it and tells the open screens.
// Peer 0 is the notice sender (system notices, e.g. "someone liked you"), peer 1 the app's
// secretary account (greets a user the first time the user opens that conversation, and tells a
// member of each new view of the member's detail: type 8, subType 1).
// A message is "received" once the receiver's app took it (markReceipt): listMessages gives the
// peer's messages not yet received.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

final class MessageEndpoints {

    /** The peer that sends the system notices. */
    static final long NOTICES = 0;
    /** The app's secretary account. */
    static final long SECRETARY = 1;

    static final int TYPE_TEXT = 1;
    static final int TYPE_IMAGE = 2;
    static final int TYPE_AUDIO = 3;
    /** A notice that the app shows with 查看详情 (subType 1: a visit). */
    static final int TYPE_DETAIL = 8;

    /** Sending to a closed or frozen account: the app drops the conversation. */
    static final int PEER_GONE = 61;

    static final String GREETING = "您好，我是您的专属小秘书，有任何问题都可以在这里留言给我。";

    private MessageEndpoints() {
    }

    static void register(StandInServer.Router r) {
        r.api("portal/api/message/converses", call -> {
            UserRecord me = call.member();
            Map<Long, JsonObject> byPeer = new LinkedHashMap<>();
            for (JsonObject m : call.store.messages) {
                long from = m.get("fromId").getAsLong();
                long to = m.get("toId").getAsLong();
                if (from != me.id && to != me.id) {
                    continue;
                }
                long peer = from == me.id ? to : from;
                JsonObject c = byPeer.get(peer);
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("toId", peer);
                    c.addProperty("createTime", m.get("sendTime").getAsLong());
                    c.addProperty("unread", 0);
                    UserRecord u = call.store.users.get(peer);
                    if (u != null) {
                        copy(u.base, c, "nickName", "name");
                        copy(u.base, c, "sex", "gender");
                        c.addProperty("avatar", u.headUrl());
                    }
                    Long viewed = call.store.converseViews.get(me.id + ":" + peer);
                    if (viewed != null) {
                        c.addProperty("viewTime", viewed);
                    }
                    byPeer.put(peer, c);
                }
                copy(m, c, "type", "type");
                copy(m, c, "subType", "subType");
                copy(m, c, "content", "content");
                copy(m, c, "duration", "duration");
                copy(m, c, "sendTime", "sendTime");
                if (to == me.id && !m.get("received").getAsBoolean()) {
                    c.addProperty("unread", c.get("unread").getAsInt() + 1);
                }
            }
            JsonArray list = new JsonArray();
            byPeer.values().stream()
                    .sorted((a, b) -> Long.compare(b.get("sendTime").getAsLong(), a.get("sendTime").getAsLong()))
                    .forEach(list::add);
            return list;
        });
        r.api("portal/api/message/list", call -> {
            UserRecord me = call.member();
            long peer = call.number();
            JsonArray list = new JsonArray();
            for (JsonObject m : call.store.messages) {
                if (m.get("fromId").getAsLong() == peer && m.get("toId").getAsLong() == me.id
                        && !m.get("received").getAsBoolean()) {
                    list.add(vo(m));
                }
            }
            return list;
        });
        r.api("portal/api/message/receipt", call -> {
            UserRecord me = call.member();
            long peer = call.number();
            for (JsonObject m : call.store.messages) {
                if (m.get("fromId").getAsLong() == peer && m.get("toId").getAsLong() == me.id) {
                    m.addProperty("received", true);
                }
            }
            return null;
        });
        r.api("portal/api/message/converse/open", call -> {
            UserRecord me = call.member();
            long peer = call.number();
            if (peer != NOTICES && peer != SECRETARY && !call.store.users.containsKey(peer)) {
                throw new ApiError(ApiError.FAILED, "用户不存在");
            }
            boolean first = !call.store.converseViews.containsKey(me.id + ":" + peer);
            call.store.converseViews.put(me.id + ":" + peer, System.currentTimeMillis());
            if (first && peer == SECRETARY) {
                send(call.store, SECRETARY, me.id, TYPE_TEXT, GREETING, null, 0);
            }
            return null;
        });
        r.api("portal/api/message/send", call -> {
            UserRecord me = call.member();
            JsonObject body = call.object();
            long to = number(body, "to");
            if (to != SECRETARY) {
                UserRecord peer = call.store.users.get(to);
                if (peer == null || to == me.id || peer.status == UserRecord.STATUS_REGISTERING) {
                    throw new ApiError(ApiError.FAILED, "用户不存在");
                }
                if (peer.status != UserRecord.STATUS_NORMAL) {
                    throw new ApiError(PEER_GONE, "对方账号不可用");
                }
            }
            int type = body.has("type") && !body.get("type").isJsonNull() ? body.get("type").getAsInt() : TYPE_TEXT;
            String content = AccountEndpoints.string(body, "content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError(ApiError.FAILED, "消息不能为空");
            }
            Long duration = body.has("duration") && !body.get("duration").isJsonNull() ? body.get("duration").getAsLong() : null;
            if (type == TYPE_IMAGE || type == TYPE_AUDIO) {
                if (!call.store.media.containsKey(content)) {
                    throw new ApiError(ApiError.FAILED, "文件未上传");
                }
            } else if (type != TYPE_TEXT) {
                throw new ApiError(ApiError.FAILED, "不支持的消息类型");
            }
            return vo(send(call.store, me.id, to, type, content, duration, 0));
        });
        r.api("portal/api/message/like/send", call -> {
            UserRecord me = call.member();
            JsonObject body = call.object();
            long to = number(body, "to");
            UserRecord peer = call.store.users.get(to);
            if (peer == null || to == me.id || peer.status != UserRecord.STATUS_NORMAL) {
                throw new ApiError(ApiError.FAILED, "用户不存在");
            }
            String content = AccountEndpoints.string(body, "content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError(ApiError.FAILED, "消息不能为空");
            }
            send(call.store, me.id, to, TYPE_TEXT, content.trim(), null, 1);
            return null;
        });
    }

    /**
     * Stores a message and pushes it to the receiver. Send times only grow, so the order of sending
     * is the order of the times.
     */
    static JsonObject send(Store store, long from, long to, int type, String content, Long duration, int isLike) {
        return send(store, from, to, type, 0, content, duration, isLike);
    }

    static JsonObject send(Store store, long from, long to, int type, int subType, String content, Long duration, int isLike) {
        long time = System.currentTimeMillis();
        for (JsonObject m : store.messages) {
            time = Math.max(time, m.get("sendTime").getAsLong() + 1);
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", store.nextItemId());
        m.addProperty("fromId", from);
        m.addProperty("toId", to);
        m.addProperty("type", type);
        m.addProperty("subType", subType);
        m.addProperty("content", content);
        if (duration != null) {
            m.addProperty("duration", duration);
        }
        if (type == TYPE_IMAGE) {
            int[] size = imageSize(store.media.get(content));
            if (size != null) {
                m.addProperty("width", size[0]);
                m.addProperty("height", size[1]);
            }
        }
        m.addProperty("sendTime", time);
        m.addProperty("isLike", isLike);
        m.addProperty("received", false);
        store.messages.add(m);

        JsonObject notice = new JsonObject();
        notice.add("id", m.get("id"));
        notice.add("type", m.get("type"));
        notice.add("subType", m.get("subType"));
        notice.add("isLike", m.get("isLike"));
        notice.addProperty("to", to);
        notice.addProperty("from", from);
        notice.addProperty("time", time);
        notice.addProperty("content", content);
        copy(m, notice, "width", "width");
        copy(m, notice, "height", "height");
        copy(m, notice, "duration", "duration");
        UserRecord sender = store.users.get(from);
        if (sender != null) {
            copy(sender.base, notice, "nickName", "name");
            copy(sender.base, notice, "sex", "gender");
            notice.addProperty("avatar", sender.headUrl());
        } else {
            // the system peers, under the names the app gives their conversations
            notice.addProperty("name", from == SECRETARY ? "官方小助手" : "系统通知");
        }
        PushGateway.push(store, to, notice);
        if (type == TYPE_TEXT) {
            NetifEndpoints.pushMessage(store, m);
        }
        return m;
    }

    /** MessageVO of a stored message. */
    static JsonObject vo(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("received");
        return o;
    }

    /** Width and height of an uploaded image, or null when it is not one. */
    private static int[] imageSize(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            return image == null ? null : new int[]{image.getWidth(), image.getHeight()};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static long number(JsonObject body, String key) throws ApiError {
        try {
            return body.get(key).getAsLong();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.FAILED, "请求参数错误");
        }
    }

    private static void copy(JsonObject from, JsonObject to, String key, String as) {
        JsonElement e = from.get(key);
        if (e != null && !e.isJsonNull()) {
            to.add(as, e);
        }
    }
}
