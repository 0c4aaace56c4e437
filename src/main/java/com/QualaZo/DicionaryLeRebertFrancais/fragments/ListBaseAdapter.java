/*
 * Binds a list of Word rows to a RecyclerView, inflating list_row for each holder and showing only
 * the display word. The count and every bind read the list the adapter was given, at the moment
 * they run.
 */
package com.QualaZo.DicionaryLeRebertFrancais.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.QualaZo.DicionaryLeRebertFrancais.R;

import java.util.List;

/**
 * Rows of the word list, one word each.
 */
public class ListBaseAdapter extends RecyclerView.Adapter<ListBaseAdapter.MyViewHolder> {
	private final Context context;
	private final List<Word> words;

	public ListBaseAdapter(Context context, List<Word> words) {
		this.context = context;
		this.words = words;
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		final TextView word;

		MyViewHolder(View itemView) {
			super(itemView);
			// The text view is looked up once per holder, so binding only has to set the text.
			word = itemView.findViewById(R.id.txtRowWord);
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With attachToRoot false the RecyclerView adds the row itself, while the parent still
		// supplies the layout params.
		return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.list_row, parent, false));
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.word.setText(words.get(position).getWord());
	}

	@Override
	public int getItemCount() {
		return words.size();
	}
}
