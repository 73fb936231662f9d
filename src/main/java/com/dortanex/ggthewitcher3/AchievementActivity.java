/*
 * Loads the achievements table from the SQLite file in the app's files directory into six parallel
 * string lists and shows them in a list, with a banner ad below. onCreate calls findId, which
 * builds the path and runs fillData, before the adapter is attached, because the adapter and the
 * click dialog both read those lists by row position. MainActivity.writeDatabase puts the file at
 * that same path. Tapping a row opens a modal dialog with that row's title, points, description
 * and three images, each image named by a value from the table.
 */
package com.dortanex.ggthewitcher3;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AchievementActivity extends AppCompatActivity {
    ListView listView;

    String DATABASE_NAME="gamerguidewitcher.sqlite",
            DATABASE_PATH,
            TABLE_NAME="achievements",
            ID="id",
            TITLE="title",
            DESCRIPTION="description",
            PS="ps",
            XBOX="xbox",
            TROPHY="trophy", POINTS="points";
    /**
     * Parallel lists: index i in each list holds the same table row, so all six are filled
     * together in one loop and getCount uses title's size for all of them.
     */
    ArrayList<String> title, description;
    ArrayList<String>ps;
    ArrayList<String> trophy;
    ArrayList<String> xbox, points;
    SQLiteDatabase myDataBase;
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);
        findId();
        // The adapter is attached only after findId has filled the lists, since getCount reads
        // title.size().
        listView.setAdapter(new CustomListAdapter());

        adView=(AdView)findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        adRequest=new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
         .addTestDevice("F09954629D66A526981199D45EF4191D")
         .build();
        adView.loadAd(adRequest);
        // When a banner arrives, the list gets a bottom margin from banner_bottom_margin to leave
        // room for the ad; until then it keeps its size from the layout.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                int bottom_margin=(int)(getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin));
                params.setMargins(0,0,0, bottom_margin);
                listView.setLayoutParams(params);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The clicked position is used directly as the index into every parallel list,
            // matching getItemId in the adapter.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final Dialog dialog = new Dialog(AchievementActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back presses and outside touches leave it open; only the OK
                // button below closes it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.achievement_dialog);

                TextView title_text=(TextView)dialog.findViewById(R.id.txt_title);
                TextView point_text=(TextView)dialog.findViewById(R.id.txt_point);
                ImageView ps_image=(ImageView)dialog.findViewById(R.id.image_ps);
                ImageView xbox_image=(ImageView)dialog.findViewById(R.id.img_xbox);
                ImageView medal_image=(ImageView)dialog.findViewById(R.id.img_medal);
                TextView description_text=(TextView)dialog.findViewById(R.id.txt_description);
                Button ok_button=(Button)dialog.findViewById(R.id.btn_ok);

                title_text.setText(title.get(position));
                point_text.setText(points.get(position));
                String image_name=trophy.get(position);
                // getIdentifier turns the stored name into a drawable id in this package and
                // returns 0 when no drawable has that name.
                int image_resid=getApplicationContext().getResources().getIdentifier(image_name, "drawable",getApplicationContext().getPackageName());
                medal_image.setImageResource(image_resid);
                String ps_image_name=ps.get(position);
                int ps_image_resid=getApplicationContext().getResources().getIdentifier(ps_image_name,"drawable",getApplicationContext().getPackageName());
                ps_image.setImageResource(ps_image_resid);
                String xbox_image_name=xbox.get(position);
                int xbox_image_resid=getApplicationContext().getResources().getIdentifier(xbox_image_name,"drawable",getApplicationContext().getPackageName());
                xbox_image.setImageResource(xbox_image_resid);
                description_text.setText(description.get(position));

                ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Must run before the adapter is set: it finds the list view and builds DATABASE_PATH as the
     * files directory plus /gamerguidewitcher.sqlite, the file MainActivity copies from assets.
     */
    public void findId(){
        listView=(ListView)findViewById(R.id.listView1);
        DATABASE_PATH=getApplicationContext().getFilesDir().getPath()+"/"+
                DATABASE_NAME;
        fillData();
    }
    /**
     * Recreates all six lists, then reads every row of the table ordered by id. Columns are read
     * by index 1 through 6, so the table's column order decides which list gets which value, and
     * column 0 is not read. The lists are created before the database is opened, so if opening or
     * reading throws, the exception is swallowed and the lists stay empty or keep the rows read so
     * far. The finally block closes the database either way.
     */
    public void fillData(){
        try {
            title=new ArrayList<>();
            description=new ArrayList<>();
            ps=new ArrayList<>();
            trophy=new ArrayList<>();
            xbox=new ArrayList<>();
            points=new ArrayList<>();
            myDataBase=SQLiteDatabase.openDatabase(DATABASE_PATH,null, SQLiteDatabase.OPEN_READWRITE);
            Cursor c=myDataBase.query(TABLE_NAME,null,null,null,null,null,ID);
            // On an empty table moveToFirst leaves isAfterLast true, so the loop body never runs
            // and the lists stay empty.
            c.moveToFirst();
            while (c.isAfterLast()==false){
                title.add(c.getString(1));
                description.add(c.getString(2));
                ps.add(c.getString(3));
                trophy.add(c.getString(4));
                xbox.add(c.getString(5));
                points.add(c.getString(6));
                c.moveToNext();
            }
            c.close();
        }catch (Exception e){}
        finally {
            if(myDataBase!=null){
                myDataBase.close();
            }
        }

    }
     /**
      * Supplies rows from the parallel lists to the ListView; the row count is title.size() and
      * each id is just the position.
      */
     class CustomListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return title.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when the ListView supplies one and inflates achievement_item only
         * otherwise; the child views are looked up again on each call. Each row shows the ps
         * image, the title, and the xbox image, the last placed in the view with id img_trophy.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View list_view;
            LayoutInflater inflater =(LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(convertView==null){
                list_view=inflater.inflate(R.layout.achievement_item, null);
            }
            else {
                list_view=convertView;
            }
            ImageView imageView=(ImageView)list_view.findViewById(R.id.img_achievement);
            String image_name=ps.get(position);
            int image_resid=getApplicationContext().getResources().getIdentifier(image_name, "drawable", getApplicationContext().getPackageName());
            imageView.setImageResource(image_resid);

            TextView textView=(TextView)list_view.findViewById(R.id.txt_achiev_title);
            textView.setText(title.get(position));

            ImageView xbox_image=(ImageView)list_view.findViewById(R.id.img_trophy);
            String xbox_image_name=xbox.get(position);
            int xbox_image_resid=getApplicationContext().getResources().getIdentifier(xbox_image_name, "drawable", getApplicationContext().getPackageName());
            xbox_image.setImageResource(xbox_image_resid);

            return list_view;
        }
    }
}
