/*
 * Observes MessageEvent and GroupEvent and turns each text element of an incoming IM message into
 * a JSON string for the bridge. Each text element is expected to hold a JSON object with a
 * URL-encoded "message" field. That field is decoded as UTF-8 and written back, and the whole
 * object is passed to NativeReactBridge.broadcastMessage, which routes it to the game or the main
 * page.
 */
package com.evrivel.ue4.tim;

import com.evrivel.ue4.NativeReactBridge;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationPresenter implements Observer {
    private NativeReactBridge rnBridgeRef;


    public ConversationPresenter(NativeReactBridge rnBridge)
    {
        rnBridgeRef=rnBridge;
        // Registering in the constructor means creating the presenter is enough to start receiving
        // messages; this class does no unregistering.
        MessageEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);

    }
    @Override
    public void update(Observable observable, Object data) {
        // GroupEvent notifications are received but ignored; only a MessageEvent carrying a
        // TIMMessage is handled.
        if (observable instanceof MessageEvent) {
            if (data instanceof TIMMessage) {//收到了新消息

                TIMMessage msg = (TIMMessage)data;
                // A message with several text elements produces one broadcast per element.
                for(int i = 0; i < msg.getElementCount(); ++i) {
                    if(msg.getElement(i).getType() == TIMElemType.Text){

                        String message = ((TIMTextElem)msg.getElement(i)).getText();

                        try{
                            JSONObject jsonObject = new JSONObject(message);

                            String encodeMessage = jsonObject.getString("message");

                            String decodeMessage = encodeMessage;
                            try {
                                // For example, "hi%20there" becomes "hi there". On a malformed
                                // escape the encoded text is kept as it is.
                                decodeMessage = URLDecoder.decode(encodeMessage,"utf-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }

                            jsonObject.remove("message");
                            jsonObject.put("message",decodeMessage);

                            rnBridgeRef.broadcastMessage(jsonObject.toString());
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }
}
