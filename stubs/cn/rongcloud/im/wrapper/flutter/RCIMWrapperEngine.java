// Stand-in for the IM Flutter plug-in's engine (not used here; see README): the custom message
// types registered by the app, and the decoding of a received message by its @MessageTag name.
package cn.rongcloud.im.wrapper.flutter;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class RCIMWrapperEngine {
    public final List<Class<? extends MessageContent>> messageContentClassList = new ArrayList<>();

    /** A received message's content, built by the registered type whose tag is objectName. */
    public MessageContent decode(String objectName, byte[] content) throws ReflectiveOperationException {
        for (Class<? extends MessageContent> type : messageContentClassList) {
            MessageTag tag = type.getAnnotation(MessageTag.class);
            if (tag != null && tag.value().equals(objectName)) {
                return type.getConstructor(byte[].class).newInstance((Object) content);
            }
        }
        return null;
    }
}
