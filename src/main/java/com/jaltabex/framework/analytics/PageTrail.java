/*
 * Keeps one per-process page trail record for analytics: source, location and tag strings, the
 * current page, and a stack of page ids that callers push and pop. The single instance is built on
 * the first getInstance call, which also assigns a persisted launch sequence id.
 */
package com.jaltabex.framework.analytics;

import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.framework.core.EnvManager;

import java.util.ArrayList;
import java.util.List;

public class PageTrail {
	public final String sequenceId;
	public String sourceTag;
	public String tag;
	public String locationTag;
	private List<String> pageStack;
	public String currentPage;
	private PageTrail(){
		sourceTag = "";
		locationTag = "outside";
		tag = "";
		pageStack = new ArrayList<>();
		// Persisted launch counter: read the current value, then store it incremented
		int sequence = new PreferenceStore(EnvManager.getInstance().getContext()).getInt("s_k_s_t", 0);
		new PreferenceStore(EnvManager.getInstance().getContext()).putInt("s_k_s_t", sequence + 1);
		// sequenceId is the value read before the increment, so the first instance ever built gets
		// "0" and the next launch gets "1".
		sequenceId = String.valueOf(sequence);
	}
	public String peek(){
		// Returns null when the stack is empty.
		return pageStack.size() > 0 ? pageStack.get(pageStack.size()-1) : null;
	}
	public static PageTrail getInstance(){
		return PageTrail.Singleton.INSTANCE.get();
	}
	public void pushId(int id){
		pageStack.add(String.valueOf(id));
	}

	public void setTag(String tag){
		this.tag = tag;
	}
	public void pop(){
		if (pageStack.size() > 0) pageStack.remove(pageStack.size()-1);
	}

	public void setCurrentPage(String page) {
		this.currentPage = page;
	}

	private enum Singleton{
		INSTANCE;

		private PageTrail instance ;
		Singleton(){
			instance = new PageTrail();
		}
		public PageTrail get(){
			return instance;
		}
	}
}
