/*
 * One process-wide hub for new IM messages: init installs it as a config's message listener, and
 * each message in a batch goes to the observers separately.
 */
package com.evrivel.ue4.tim;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;
import java.util.Observable;

/** Hands each new IM message to its observers. */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static MessageEvent instance = new MessageEvent();
    private MessageEvent() {}
    public static MessageEvent getInstance() { return instance; }

    public TIMUserConfig init(TIMUserConfig config) {
        return config.setMessageListener(this);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item : list) {
            // Observable clears its changed flag after each notify, so the flag must be set again
            // before every message.
            setChanged();
            notifyObservers(item);
        }
        return false;
    }
}
