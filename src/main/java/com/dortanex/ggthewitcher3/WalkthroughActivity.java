/*
 * Builds a two-level expandable list of walkthrough sections and their quests, and opens
 * WebActivity with a title and a web_url string when a quest row is tapped. onCreate inflates the
 * layout and fills the lists and maps through setData. It then attaches the inner adapter, which
 * reads those outer fields on every count and row request. A banner ad is requested, and its load
 * callback gives the list a bottom margin. setData must run before setAdapter because the adapter
 * dereferences the maps that setData fills.
 */
package com.dortanex.ggthewitcher3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Group rows are keyed two ways. The labels in first_level_array key second_level_list, and the
 * titles in titleList key childUrlList. Both lists share one group index.
 */
public class WalkthroughActivity extends AppCompatActivity {

    ExpandableListView listView;
    List<String> first_level_array ;
    /**
     * For each group index i, the label list stored under first_level_array[i] and the URL list
     * stored under titleList[i] must have equal length and matching order. A child click reads the
     * URL list at the child position taken from the label list, so a shorter URL list would throw
     * IndexOutOfBoundsException.
     */
    HashMap<String,List<String>> second_level_list,childUrlList;
    List<String> titleList;
    AdRequest adRequest;
    AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.side_quest_layout);

        listView=(ExpandableListView)findViewById(R.id.expandableListView1);

        // Runs before setAdapter so that getGroupCount and getChildrenCount find populated
        // collections on the first layout pass.
        setData();

        listView.setAdapter(new CustomExpandableListAdapter());
        // Passing null removes the default expand/collapse indicator drawn beside each group row.
        listView.setGroupIndicator(null);

        adView = (AdView)findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        // Registering the emulator as a test device makes requests from it return test ads rather
        // than live ones.
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Leave room below the list for the loaded banner
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // getDimension returns the resource converted to pixels as a float, and the cast
                // truncates it, so 50.6 px becomes a 50 px margin.
                int bottom_margin = (int) WalkthroughActivity.this.getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);
                params.setMargins(0, 0, 0, bottom_margin);
                // The new params fill the parent in both directions, and only the bottom margin
                // differs from zero.
                listView.setLayoutParams(params);
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent=new Intent(WalkthroughActivity.this, WebActivity.class);
                // The title comes from titleList (for example "Act One: Velen"), not from the
                // multi-line label shown in the group row.
                intent.putExtra("title",titleList.get(groupPosition));
                // Worked case: group 2, child 3 resolves titleList[2] "Act One: Novigrad", then
                // listUrl3[3], giving "w2-2-4".
                intent.putExtra("web_url",childUrlList.get(titleList.get(groupPosition)).get(childPosition));

                startActivity(intent);
                // Returning true reports the click as handled.
                return true;
            }
        });

    }

    public void setData(){
        // Each call builds fresh collections, and the order of the adds fixes each group's index.
        first_level_array =new ArrayList<>();
        first_level_array.add("Prologue");
        first_level_array.add("Act One\n    Velen");
        first_level_array.add("Act One\n    Novigrad");
        first_level_array.add("Act One\n    Skellige");
        first_level_array.add("Act Two");
        first_level_array.add("Act Three");

        // Must stay the same size and order as first_level_array, since both are read with the
        // same group index.
        titleList =new ArrayList<>();
        titleList.add("Prologue");
        titleList.add("Act One: Velen");
        titleList.add("Act One: Novigrad");
        titleList.add("Act One: Skellige");
        titleList.add("Act Two");
        titleList.add("Act Three");
        // Map keys must be unique within each map, because a repeated label or title would replace
        // the earlier group's list under the same key.
        second_level_list=new HashMap<String, List<String>>();
        childUrlList=new HashMap<String, List<String>>();

        List<String> list1=new ArrayList<String>();
        list1.add("Kaer Morhen");
        list1.add("Lilac and Gooseberries");
        list1.add("The Beast of White Orchard");
        list1.add("The Incident In White Orchard");

        List<String> listUrl1=new ArrayList<String>();
        listUrl1.add("w1-1");
        listUrl1.add("w1-2");
        listUrl1.add("w1-3");
        listUrl1.add("w1-4");

        List<String> list2=new ArrayList<String>();
        list2.add("Imperial Audience");
        list2.add("The Nilfgaardian Connection");
        list2.add("The Bloody Baron");
        list2.add("Family Matters");
        list2.add("A Princess in Distress");
        list2.add("Hunting a Witch");
        list2.add("Wandering in the Dark");
        list2.add("Ladies of the Wood");
        list2.add("The Whispering Hillock");

        List<String> listUrl2=new ArrayList<String>();
        listUrl2.add("w2-1-1");
        listUrl2.add("w2-1-2");
        listUrl2.add("w2-1-3");
        listUrl2.add("w2-1-4");
        listUrl2.add("w2-1-5");
        listUrl2.add("w2-1-6");
        listUrl2.add("w2-1-7");
        listUrl2.add("w2-1-8");
        listUrl2.add("w2-1-9");

        List<String> list3=new ArrayList<String>();
        list3.add("Pyres of Novigrad");
        list3.add("Novigrad Dreaming");
        list3.add("Broken Flowers");
        list3.add("Get Junior");
        list3.add("Count Reuven's Treasure");
        list3.add("The Play's The Thing");
        list3.add("A Poet Under Pressure");

        List<String> listUrl3=new ArrayList<String>();
        listUrl3.add("w2-2-1");
        listUrl3.add("w2-2-2");
        listUrl3.add("w2-2-3");
        listUrl3.add("w2-2-4");
        listUrl3.add("w2-2-5");
        listUrl3.add("w2-2-6");
        listUrl3.add("w2-2-7");

        List<String> list4=new ArrayList<String>();
        list4.add("Destination: Skellige");
        list4.add("The King is Dead Long Live the King");
        list4.add("Echoes of the Past");
        list4.add("Missing Persons");
        list4.add("Nameless");
        list4.add("The Calm Before the Storm");

        List<String> listUrl4=new ArrayList<String>();
        listUrl4.add("w2-3-1");
        listUrl4.add("w2-3-2");
        listUrl4.add("w2-3-3");
        listUrl4.add("w2-3-4");
        listUrl4.add("w2-3-5");
        listUrl4.add("w2-3-6");

        List<String> list5=new ArrayList<String>();
        list5.add("Ugly Baby");
        list5.add("No Place Like Home");
        list5.add("Va Fail, Elaine");
        list5.add("Brothers in Arms: Velen");
        list5.add("Brothers in Arms: Novigrad");
        list5.add("Brothers in Arms: Skellige");
        list5.add("The Isle of Mists");
        list5.add("The Battle of Kaer Morhen");
        list5.add("Blood on the Battlefield");

        List<String> listUrl5=new ArrayList<String>();
        listUrl5.add("w3-1");
        listUrl5.add("w3-2");
        listUrl5.add("w3-3");
        listUrl5.add("w3-4");
        listUrl5.add("w3-5");
        listUrl5.add("w3-6");
        listUrl5.add("w3-7");
        listUrl5.add("w3-8");
        listUrl5.add("w3-9");

        List<String> list6=new ArrayList<String>();
        list6.add("Bald Mountain");
        list6.add("Final Preparations");
        list6.add("Battle Preparations");
        list6.add("Veni Vidi Vigo");
        list6.add("The Sunstone");
        list6.add("The Child of the Elder Blood");
        list6.add("Skjall's Grave");
        list6.add("On Thin Ice");
        list6.add("Tedd Deireadh, The Final Age");

        List<String> listUrl6=new ArrayList<String>();
        listUrl6.add("w4-1");
        listUrl6.add("w4-2");
        listUrl6.add("w4-3");
        listUrl6.add("w4-4");
        listUrl6.add("w4-5");
        listUrl6.add("w4-6");
        listUrl6.add("w4-7");
        listUrl6.add("w4-8");
        listUrl6.add("w4-9");



        // Pairs each label with its quest list by position, so first_level_array.get(i) must line
        // up with list(i+1).
        second_level_list.put(first_level_array.get(0),list1);
        second_level_list.put(first_level_array.get(1),list2);
        second_level_list.put(first_level_array.get(2),list3);
        second_level_list.put(first_level_array.get(3),list4);
        second_level_list.put(first_level_array.get(4),list5);
        second_level_list.put(first_level_array.get(5),list6);

        // Uses the same index pairing as above, but keyed by the titles instead of the display
        // labels.
        childUrlList.put(titleList.get(0),listUrl1);
        childUrlList.put(titleList.get(1),listUrl2);
        childUrlList.put(titleList.get(2),listUrl3);
        childUrlList.put(titleList.get(3),listUrl4);
        childUrlList.put(titleList.get(4),listUrl5);
        childUrlList.put(titleList.get(5),listUrl6);

    }

    public class CustomExpandableListAdapter extends BaseExpandableListAdapter{

        /**
         * Returns the boxed child position, not the quest label, and the same holds for getGroup
         * below.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids equal positions, and hasStableIds relies on the data staying fixed after
            // setData.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // This lookup uses the display label, not titleList, because second_level_list is
            // keyed by first_level_array.
            final String headerTitle = first_level_array.get(groupPosition);

            // Inflates only when no recycled row is offered. The text is set on every call, so a
            // reused row never keeps the text of an earlier quest.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_view_item, null);
            }

            TextView textHeader = (TextView) convertView.findViewById(R.id.textView1);
            // The leading tab indents child text relative to the group header.
            textHeader.setText("\t"
                    + second_level_list.get(headerTitle).get(
                    childPosition));

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // Worked case: group 0 resolves "Prologue" to list1, giving 4 children. A label
            // missing from the map would make get return null and throw here.
            return second_level_list.get(first_level_array.get(groupPosition)).size();

        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {

            // The group count comes from first_level_array alone, which is 6 after setData.
            return first_level_array.size();
        }

        @Override
        public long getGroupId(int groupPosition) {

            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // The label's embedded newline renders groups such as "Act One\n    Velen" as two
            // lines in the header, with the second line indented.
            final String headerTitle = first_level_array.get(groupPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.header_layout, null);
            }

            TextView textHeader = (TextView) convertView.findViewById(R.id.textView1);
            textHeader.setText(headerTitle);

            return convertView ;
        }

        @Override
        public boolean hasStableIds() {

            // This is valid only because ids are positions and the collections never change once
            // the adapter is set.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            // Returning true lets child taps reach the OnChildClickListener registered in
            // onCreate.
            return true;
        }

    }
}
