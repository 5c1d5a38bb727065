/*
 * A React Native screen that renders the "ShareSnapshotView" component and passes it one launch
 * prop, "goodsData", built from the launching intent's "message" extra. When React asks for launch
 * options, the nested delegate calls back into getBundleStr. That method reads the static
 * imgBase64 at that moment, so the image must be set before the screen starts. Each instance
 * registers with ActivityCollector on create and unregisters on destroy, which is how the bridge
 * later finds and finishes it.
 */
package com.evrivel.ue4;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GotoStrutActivity extends ReactActivity {

    /**
     * Static and shared by all instances; whatever it holds when launch options are built is
     * copied into "goodsImg".
     */
    public static String imgBase64 = "";

    @Override
    protected String getMainComponentName() {
        return "ShareSnapshotView";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this, this.getClass());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing zero for both animations suppresses the transition when the screen is paused.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Parses the "message" extra as a JSON object, drops its "length" key, and adds "goodsImg"
     * plus a minute-precision local time stamp as "goodsTime". Without extras, or on a JSON parse
     * failure, the placeholder text is returned instead.
     */
    public String getBundleStr(){
        //接收参数
        Intent intent = this.getIntent();
        String jsonMsg = "Json parse default";

        Bundle bundle = intent.getExtras();
        if(bundle != null)
        {
            jsonMsg = bundle.getString("message");
            //话题物品
            try
            {
                JSONObject json = new JSONObject(jsonMsg);

                json.remove("length");
                json.put("goodsImg", imgBase64);

                //时间
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String goodsTime = sdf.format(date);
                json.put("goodsTime", goodsTime);

                jsonMsg = json.toString();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                jsonMsg = "Json parse default";
            }
        }

        return jsonMsg;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new MyReactDelegate(this, getMainComponentName());
    }

    class MyReactDelegate extends ReactActivityDelegate
    {
        private GotoStrutActivity mTheActivity;

        public MyReactDelegate(GotoStrutActivity activity, String mainComponentName)
        {
            super(activity, mainComponentName);
            mTheActivity = activity;
        }

        @Override
        protected Bundle getLaunchOptions() {

            Bundle initProp = new Bundle();
            // The delegate keeps its own activity reference because the outer activity's intent
            // must be read when React requests initial props.
            initProp.putString("goodsData", mTheActivity.getBundleStr());
            return initProp;
        }
    }
}
