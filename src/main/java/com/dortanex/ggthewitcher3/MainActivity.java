/*
 * Shows the home menu and, on startup, makes sure the guide's SQLite database exists in the files
 * directory before any screen reads it. onCreate runs findId, which sets DATABASE_PATH and finds
 * the buttons and vibrator, then writeDatabase, which needs that path, and then sets up a banner
 * and an interstitial ad. Every button vibrates for 50 ms and stores its target screen in the
 * shared intent field. If an interstitial is loaded, it is shown and its close callback starts
 * that stored intent and requests a fresh ad; otherwise the intent starts right away.
 */
package com.dortanex.ggthewitcher3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {
    Button walkthrough_button, side_quest_button, romance_button, video_button, achievement_button, news_update_button;
    String DATABASE_NAME="gamerguidewitcher.sqlite", DATABASE_PATH;
    Vibrator vibrator;
    /**
     * The screen last requested by a button; onAdClosed reads it, so each handler sets it before
     * calling interstitial.show().
     */
    Intent intent;
    AdView adView;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findId();
        writeDatabase();

        adView=(AdView)findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest=new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("F09954629D66A526981199D45EF4191D")
                .build();
        adView.loadAd(adRequest);

        interstitial=new InterstitialAd(getApplicationContext());
        String unit_id=getApplicationContext().getResources().getString(R.string.interstitial_unit_id);
        interstitial.setAdUnitId(unit_id);
        AdRequest interstitialRequest=new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
         .addTestDevice("F09954629D66A526981199D45EF4191D")
         .build();
        interstitial.loadAd(interstitialRequest);

        interstitial.setAdListener(new AdListener(){
            // Starts the screen picked before the ad appeared, then requests a new interstitial so
            // a later button press can show one again.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(intent!=null){
                    startActivity(intent);
                }
                AdRequest interstitialRequest=new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                  .addTestDevice("F09954629D66A526981199D45EF4191D")
                  .build();
                interstitial.loadAd(interstitialRequest);
            }


        });
        walkthrough_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // vibration
                vibrator.vibrate(50);
                intent=new Intent(MainActivity.this, WalkthroughActivity.class);

                // Either branch reaches the same screen: directly now, or from onAdClosed once the
                // ad is dismissed.
                if(interstitial.isLoaded()){

                    interstitial.show();
                }else {
                    startActivity(intent);
                }
            }
        });
        side_quest_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vibrator.vibrate(50);
                intent=new Intent(MainActivity.this,SideQuestActivity.class);
                if(interstitial.isLoaded()){
                    interstitial.show();
                }else {
                    startActivity(intent);
                }
            }
        });
        romance_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vibrator.vibrate(50);
                intent=new Intent(MainActivity.this, WebActivity.class);
                // WebActivity receives a screen title and the web_url value as extras.
                intent.putExtra("title", "Romance");
                intent.putExtra("web_url", "sr");
                if(interstitial.isLoaded()){
                    interstitial.show();
                }else {
                    startActivity(intent);
                }
            }
        });
        video_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //video
                vibrator.vibrate(50);
                intent=new Intent(MainActivity.this, VideoGuideActivity.class);
                if(interstitial.isLoaded())
                    interstitial.show();
                else
                    startActivity(intent);
            }
        });
        achievement_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vibrator.vibrate(50);
                intent=new Intent(MainActivity.this,AchievementActivity.class);
                if(interstitial.isLoaded()){
                    interstitial.show();
                }else {
                    startActivity(intent);
                }
            }
        });
        news_update_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //news update
                vibrator.vibrate(50);
                intent=new Intent(MainActivity.this, NewsUpdateActivity.class);
                if(interstitial.isLoaded()){
                    interstitial.show();
                }else {
                    startActivity(intent);
                }
            }
        });
    }

    public void findId(){
        // Holds only the files directory; writeDatabase appends /gamerguidewitcher.sqlite, while
        // AchievementActivity builds the same full path on its own.
        DATABASE_PATH=getApplicationContext().getFilesDir().getPath();
        walkthrough_button=(Button)findViewById(R.id.btn_walkthrough);
        side_quest_button=(Button)findViewById(R.id.btn_side_quest);
        romance_button=(Button)findViewById(R.id.btn_romance);
        video_button=(Button)findViewById(R.id.btn_video);
        achievement_button=(Button)findViewById(R.id.btn_achievement);
        news_update_button=(Button)findViewById(R.id.btn_news_update);
        vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

    }
    /**
     * Shows m as a short toast on the application context.
     */
    public void showMessage(String m){
        Toast.makeText(getApplicationContext(), m, Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns whether a file exists at path s; any exception while checking counts as not
     * existing, which makes writeDatabase attempt a copy.
     */
    public boolean checkDatabase(String s){
        boolean isExist = false;
        try{
            File dbfile= new File(s);
            isExist=dbfile.exists();
        }catch (Exception e){}
        return isExist;
    }
    // Copies the bundled database from assets into the files directory if it is not there yet.
    public void writeDatabase(){
        try {
            String outFileName=DATABASE_PATH+"/"+DATABASE_NAME;
            // Copies only when no file is there, so an existing database is kept on later starts.
            if(!checkDatabase(outFileName)){
                OutputStream myOutput = new FileOutputStream(outFileName);
                InputStream myInput = getApplicationContext().getAssets().open(DATABASE_NAME);
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // bytes actually read, for example 1024 for a full chunk and fewer for the last
                // one.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myInput.close();
                myOutput.flush();
                myOutput.close();
            }


        }catch (Exception e){
            // Only a copy that was begun fails here: its partial file goes, so the next start copies again.
            new File(DATABASE_PATH+"/"+DATABASE_NAME).delete();
        }
    }
}
