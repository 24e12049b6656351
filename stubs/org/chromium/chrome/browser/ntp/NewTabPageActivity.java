// Stand-in for the browser's new tab page (host program, not rebuilt): shows the project's card
// list and nothing more.
package org.chromium.chrome.browser.ntp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.chromium.chrome.browser.abp.ntp_card.NtpCardAdapter;

public class NewTabPageActivity extends AppCompatActivity {
    public RecyclerView mCardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCardList = new RecyclerView(this);
        mCardList.setLayoutManager(new LinearLayoutManager(this));
        mCardList.setAdapter(new NtpCardAdapter(this));
        setContentView(mCardList);
    }
}
