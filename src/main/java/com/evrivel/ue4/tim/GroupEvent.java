/*
 * One process-wide hub for IM group tips: init installs it as a user config's group-event
 * listener, and every tips event is then passed to each registered Observer.
 */
package com.evrivel.ue4.tim;

import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/** Hands each IM group event to its observers. */
public class GroupEvent extends Observable implements TIMGroupEventListener {

    private static GroupEvent instance = new GroupEvent();
    private GroupEvent() {}
    public static GroupEvent getInstance() { return instance; }

    public TIMUserConfig init(TIMUserConfig config) {
        return config.setGroupEventListener(this);
    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
        // Observable notifies only after setChanged, so without this call observers would hear
        // nothing.
        setChanged();
        notifyObservers(elem);
    }
}
