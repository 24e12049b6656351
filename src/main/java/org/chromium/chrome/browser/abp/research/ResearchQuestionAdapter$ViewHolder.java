package org.chromium.chrome.browser.abp.research;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ResearchQuestionAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ResearchQuestionAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
