/*
 * Pairs a list of Rate entries with a Pagers object holding two int counts; both are stored by
 * reference and start as null.
 */
package com.jaltabex.goods.http.model.RateList;

import java.util.List;

public class ReteList
{
	private List<Rate> list;
	private Pagers pagers;

	public List<Rate> getList(){
		 return list;
	 }
	
	 public void setList(List<Rate> list){
		 this.list = list;
	 }
	 
	 public Pagers getPagers(){
		 return pagers;
	 }
	 
	 public void setPagers(Pagers pagers){
		 this.pagers = pagers;
	 }

	
	/**
	 * Static, so a Pagers can be built without a ReteList instance. Its counts default to 0 and
	 * are not checked against the size of list.
	 */
	public static class Pagers {
        private int total;

        private int total_verb_results;

        public int getTotal ()
        {
            return total;
        }

        public int getTotal_verb_results ()
        {
            return total_verb_results;
        }

        public void setTotal (int total)
        {
            this.total = total;
        }

        public void setTotal_verb_results (int total_verb_results)
        {
            this.total_verb_results = total_verb_results;
        }
	}
}
