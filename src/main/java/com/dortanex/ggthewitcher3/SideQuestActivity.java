package com.dortanex.ggthewitcher3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The walkthrough's screen with side quests, grouped by region. A region's name is both its label
 * and its title, and its quests' page keys are sqN-1, sqN-2, ... for the Nth region.
 */
public class SideQuestActivity extends WalkthroughActivity {

    @Override
    public void setData(){
        first_level_array=new ArrayList<>();
        titleList=first_level_array;
        second_level_list=new HashMap<String, List<String>>();
        childUrlList=new HashMap<String, List<String>>();

        addRegion("White Orchard", "Missing in Action", "On Death's Bed", "A Frying Pan, Spick and Span");
        addRegion("Velen", "A Towerful of Mice", "Return to Crookback Bog", "Funeral Pyres", "Wild at Heart");
        addRegion("Novigrad", "Carnal Sins", "A Matter of Life and Death", "Now or Never");
        addRegion("Skellige", "The Last Wish", "Possession", "King's Gambit", "Coronation");
    }

    void addRegion(String region, String... quests){
        first_level_array.add(region);
        second_level_list.put(region, Arrays.asList(quests));
        List<String> listUrl=new ArrayList<String>();
        for(int i=1;i<=quests.length;i++){
            listUrl.add("sq"+first_level_array.size()+"-"+i);
        }
        childUrlList.put(region, listUrl);
    }
}
