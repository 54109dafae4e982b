/*
 * Shows a scrolling list of the characters handed over by the launching intent, under a toolbar
 * titled from the intent. Nothing is fetched here: the whole list comes in the extra and goes to
 * the adapter in one piece.
 */
package com.zalsavel.mangarock.android.manga_info.list_character;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Character;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.List;

import zalsavel.CharacterAdapter;

/**
 * All characters of a title (extras "list_characters", the title's "oid" and "name").
 */
public class CharacterListActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the author list, so it must hold the same toolbar and
        // recycler_view ids.
        setContentView(R.layout.activity_person_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This call needs the toolbar installed as the action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        // The arrow acts as Back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The cast checks only that the extra is a List, not the type of its elements.
        list.setAdapter(new CharacterAdapter(this, (List<Character>) getIntent().getSerializableExtra("list_characters")));
    }
}
