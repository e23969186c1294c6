/*
 * Lays out a list of CardListItem objects as rows for an Android list view. Each row holds either
 * one card or a horizontal group of cards whose minimum widths fit in the container width. The
 * constructors store only the context, inflater, items and dp-to-pixel factor, and wait for the
 * list view's first global layout to call setup. setup reads the measured container size, counts
 * item classes and builds a CardGroup tree whose root children are the rows. Until then
 * isAdapterEnabled is false and getCount reports no rows; afterwards getCount, getItemViewType and
 * getView all read the tree by row position.
 */
package com.garrirex.lib.cardlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.garrirex.soixcardlist.R;
import com.garrirex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cards List Adapter. To use, create this class in your custom fragment's Oncreate event with the required parameters
 */
public class CardListAdapter extends BaseAdapter {

	//list elements
	int PADDING_HORIZONTAL = 10;
    int PADDING_VERTICAL = 10;
    Context aContext;
    LayoutInflater aInflater;
    ArrayList<CardListItem> items;
    /**
     * Becomes true only when setup runs with a non-null item list, so the list asks for no views
     * before the row tree exists.
     */
    boolean isAdapterEnabled = false;
    
    //convert dp to pixel
    float dpToPixels = 1;
    
    //cards items and groups
    CardGroup cardsItems = new CardGroup(true);
    
    //cards proportions measurements
    HashMap<String,Integer> itemClassesMap;
    /**
     * Shared by every row's proportion call: when only one non-full-width item class exists, the
     * first weight computed is stored here and reused for each later card. Zero means not yet set.
     */
    float fixedItemWeight = 0;
    /**
     * Maps a row signature, the concatenated simple class names of the row's cards, to a row type
     * id given in order of first appearance from 0; its size is the view type count once measured.
     */
    HashMap<String,Integer> rowsMapper;
    SparseIntArray itemTypesMap;
    boolean hasMeasuredContainer = false;
    int containerH = 0;
    int containerW = 0;
    /**
     * Pixel spacing between cards and rows, always applied as halves of this value in margins.
     */
    int listpadding = 20;
    
    //cards click
    CardClickListener aCardClickListener;
    
    //optional imageloader, image download and caching library
    ImageLoader imageLoader;
    
	/**
	 * Item widths can't be resolved until the list has a size, so building the rows waits for the
	 * list view's next global layout pass.
	 */
	public CardListAdapter(Context context, final View listview, ArrayList<CardListItem> cardlistitems) {
        this.aContext = context;
        this.aInflater = (LayoutInflater) this.aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = cardlistitems;
        
        Resources r = this.aContext.getResources();
        // dpToPixels is pixels per dp: if 100 dp maps to 200 px, it becomes 2.0, which
        // getItemWidth multiplies with getMinItemWidthDP.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, r.getDisplayMetrics());
        Log.e("CardListAdapter", "100dp to px = " + String.valueOf(px));
        this.dpToPixels = (px / 100); 
        
        final ViewTreeObserver obs = listview.getViewTreeObserver();
        obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

			@Override
			public void onGlobalLayout() {	
				// The listener removes itself before calling setup, so later layout passes,
				// including those after setup's notifyDataSetChanged, don't rebuild the rows
				// again.
				listview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            setup(listview);
			} 
        	
        });
        
	}
	
	/**
	 * Same as the three-argument constructor but also stores the click listener; with no listener,
	 * no click handlers are attached to card views.
	 */
	public CardListAdapter(Context context, final View listview, ArrayList<CardListItem> cardlistitems,CardClickListener clickListener) {
		this.aContext = context;
		this.aInflater = (LayoutInflater) this.aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = cardlistitems;
        
        Resources r = this.aContext.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, r.getDisplayMetrics());
        Log.e("CardListAdapter", "100dp to px = " + String.valueOf(px));
        this.dpToPixels = (px / 100); 
               
        this.aCardClickListener = clickListener;
        
        final ViewTreeObserver obs = listview.getViewTreeObserver();
        obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

			@Override
			public void onGlobalLayout() {	
				listview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            setup(listview);
			} 
        	
        });
	}
	
	/**
	 * Counts non-null, non-full-width items per simple class name into a fresh itemClassesMap; for
	 * items A, A, B (full width), C the map is {A:2, C:1}. Only its size is read elsewhere, by
	 * proportion, to choose the single-class weight rule.
	 */
	public void mapItemTypes() {
		int totItems = 0;
		String currentItemType = "";
		itemClassesMap = new HashMap<String,Integer>();
		
		totItems = items.size();
		for(int i=0;i<totItems;i++) {
			// Full-width items are skipped because measureItems always gives them a row of their
			// own.
			if(items.get(i) == null || items.get(i).fillWidth()) continue;
			currentItemType = items.get(i).getClass().getSimpleName();
			
			if(itemClassesMap.containsKey(currentItemType))
				itemClassesMap.put(currentItemType, itemClassesMap.get(currentItemType) + 1);
			else {
				itemClassesMap.put(currentItemType, 1);
			}
			
		}
		Log.e("CardListAdapter","mapItemTypes | classes : " + String.valueOf(itemClassesMap.size()));
		
	}
	
	/**
	 * Builds the rows greedily in item order, then gives each row a type id from its class-name
	 * signature. Needs containerW from setup and itemClassesMap from mapItemTypes, since
	 * getItemWidth and proportion read both.
	 */
	public void measureItems() {
		CardGroup lastGroup = null;
		CardGroup currentGroup = null;
		String rowId = "";
		int totElementsInRow = 0;
		//how many times to iterate in the cards arraylist. 
		//if boolean is true it needs to iterate to nodes. if False the list is composed of only final Nodes.
		boolean mappedGroups = true;
		
		// A fresh root makes repeated calls replace the previous rows instead of appending to
		// them.
		cardsItems = new CardGroup(true);
		Log.e("CardListAdapter","measureItems| w : " + String.valueOf(containerW) + ", h : " + String.valueOf(containerH));
		if(items == null || items.size() <= 0) return;
		
		CardListItem currentItem = null;
		
		int toti = items.size();
		for(int i=0;i<toti;i++) {
			currentItem = items.get(i);
			if(currentItem == null) continue;
			// Gives each item the adapter's context, which CardListItem.getContext then returns.
			currentItem.cContext = aContext;
			//create first group if first item
			if(lastGroup == null) {
				// The first non-null item always opens the first row as a final node; its index i
				// is the id later reported on click.
				lastGroup = (new CardGroup()).makeFinalNode(currentItem,i);
				if(lastGroup == null) Log.ee("CardListAdapter", "unable to create first group");
				cardsItems.addSubItem(lastGroup);
				continue;
			}
			
			//begin with obtaining last group occupied width
			int lGOccupiedWidth = lastGroup.getOccupiedWidth();
			
			// Example with containerW 1000: a row holding a 400 px card takes a 500 px card (900 <
			// 1000); a third 200 px card gives 1100 >= 1000, so the row is proportioned and that
			// card starts a new row. A full-width card always starts a row, and since its occupied
			// width equals containerW, the next card can't join it.
			if(getItemWidth(currentItem) + lGOccupiedWidth >= containerW || currentItem.fillWidth()) {
				//if full, create new group with current item
				lastGroup.proportion(lGOccupiedWidth);
				lastGroup = (new CardGroup()).makeFinalNode(currentItem,i);
				cardsItems.addSubItem(lastGroup);
				
				} else {
				//if not full simply add item to current group
				lastGroup.addSubItem((new CardGroup()).makeFinalNode(currentItem,i));
			}
			
		}		
		
		//if last item, proportion current group size
		if(lastGroup != null) lastGroup.proportion(lastGroup.getOccupiedWidth());
		
		// Rows [A], [A,B], [A] give A to 0 and AB to 1, so the third row shares type 0 with the
		// first and can recycle its views.
		rowsMapper = new HashMap<String,Integer>();
		

		// If every item was null the root has no subgroup list and its size() is 0, so the loop
		// below runs zero times.
		mappedGroups = (cardsItems.getSubGroup() != null ? true : false);
		
		if(mappedGroups) {
			toti = cardsItems.getSubGroup().size();
		} else {
			toti = cardsItems.size();
		}
		
		Log.ee("CardListAdapter", "generated " + toti + " from " + items.size() + " items");
		
		for(int i=0;i<toti;i++) {
			if(mappedGroups) {
				currentGroup = cardsItems.getSubGroup().get(i);
			} else {
				currentGroup = cardsItems;
			}
			rowId = "";
			// A group row's signature joins its children's class names in order; a single-card row
			// uses just its item's class name.
			if(!currentGroup.isFinalNode()) {
				totElementsInRow = currentGroup.getSubGroup().size();
				for(int y = 0;y<totElementsInRow;y++) {
					rowId += currentGroup.getSubGroup().get(y).getSubItem().getClass().getSimpleName();
				}
				
				if(!rowsMapper.containsKey(rowId)) {
					rowsMapper.put(rowId, rowsMapper.size());
				}
				currentGroup.setRowType(rowsMapper.get(rowId));
				
			} else {
				rowId = currentGroup.getSubItem().getClass().getSimpleName(); 
				if(!rowsMapper.containsKey(rowId)) {
					rowsMapper.put(rowId, rowsMapper.size());
				}
				currentGroup.setRowType(rowsMapper.get(rowId));
			}
			
		}
		
		for (String key : rowsMapper.keySet()) {
			Log.e("CardListAdapter", "MapItems | " + key + " : " + String.valueOf(rowsMapper.get(key)));
		}
		return;
	}
	
	/**
	 * Logs the tree depth-first from the root, one line per group and per card with its depth and
	 * its index among its siblings.
	 */
	public void LogCardItems() {
		LogCardItems(cardsItems,0,0);
	}
	
	public void LogCardItems(CardGroup groupToLog,int dept,int child) {
		if(groupToLog.isFinalNode()) {
			Log.e("CardListAdapter", "LogCardItems | dept : " + String.valueOf(dept) + " - item / " + String.valueOf(child));
		} else {
			Log.e("CardListAdapter", "LogCardItems | dept : " + String.valueOf(dept) + " group");
			dept += 1;
			int toti = groupToLog.getSubGroup().size();
			for(int i = 0; i < toti; i++) {
				LogCardItems(groupToLog.getSubGroup().get(i),dept,i);
			}
		}
		return;
	}
	
	/**
	 * Returns an item's minimum width in pixels by its unit: DP times dpToPixels, PX as given,
	 * WEIGHT as a fraction of containerW (0.25 of 1000 px is 250). A null item, SIZE_NONE or any
	 * other unit gives 0.
	 */
	private int getItemWidth(CardListItem listItem) {
		if(listItem == null) return 0;
		switch (listItem.getSizeDefinitionUnit()) {
		case CardListItem.SIZE_DP:
			return (int) ((float) listItem.getMinItemWidthDP() * dpToPixels);
		case CardListItem.SIZE_PX:
			return listItem.getMinItemWidthPX();
		case CardListItem.SIZE_WEIGHT:
			return (int) (((float) containerW) * listItem.getMinItemWidthWeight());
		}
		return 0;
		
	}
	
	/**
	 * Node of the row tree: a final node holds one item and its index in items, a group holds
	 * child nodes. weight is the share of the row's width a child gets, type is the row's view
	 * type id.
	 */
	private class CardGroup {
		ArrayList<CardGroup> subGroups;
		CardListItem cardListItem = null;
		boolean isFinalNode = false;
		int itemId = 0;
		boolean isRoot = false;
		int type;
		float weight = 1;
		
		public CardGroup() {};
		
		public CardGroup(boolean isRootGroup) {
			isRoot = isRootGroup;
		}
		
		private void setWeight(float itemsWeight) {
			weight = itemsWeight;
		}
		
		private float getWeight() {
			return weight;
		}
		
		/**
		 * Recursive sum of minimum pixel widths: a final node gives containerW for a full-width
		 * item, otherwise getItemWidth; a group adds up its children, so it needs a non-null
		 * subGroups list.
		 */
		public int getOccupiedWidth() {
			int totW = 0;
			//if final node, then add item size. if not, sum the sub groups sizes.
			if(isFinalNode) {
				
				if(cardListItem != null){ 
					if(cardListItem.fillWidth()){
						//if item must hold full width always
						totW = containerW;
					} else {
						//otherwise get item set width
						totW = getItemWidth(cardListItem);	
					}
				} else {
					totW = 0; 
				}
				
			} else {
				totW = 0;
				int toti = subGroups.size();
				for(int i=0;i<toti;i++) {
					totW += subGroups.get(i).getOccupiedWidth();
				}
			}
			return totW;
		}
		
		public boolean isFinalNode() {
			return isFinalNode;
		}
		
		public ArrayList<CardGroup> getSubGroup() {
			return subGroups;
		}
		
		public CardListItem getSubItem() {
			return cardListItem;
		}
		
		public void setRowType(int typeId) {
			type = typeId;
		}
		
		public int getRowType() {
			return type;
		}
		
		
		public int getItemId() {
			return itemId;
		}
		
		public void setSubGroup(ArrayList<CardGroup> cardsSubGroups) {
			this.subGroups = cardsSubGroups;
		}
		/**
		 * Adding to a final node turns it into a group: its own item first moves into a new final
		 * child with the same id, so the original card stays ahead. A row built from items 3 then
		 * 4 becomes a group with children [3, 4].
		 */
		public void addSubItem(CardGroup cardsSubItem) {
			if(subGroups == null) {
				subGroups = new ArrayList<CardGroup>();
			}
			
			if(isFinalNode) {
				Log.e("CardListAdapter", "turning final node to group");
				this.isFinalNode = false;
				
				subGroups.add((new CardGroup()).makeFinalNode(cardListItem,itemId));
				itemId = 0;
				cardListItem = null;
			} else {
				Log.e("CardListAdapter", "adding item");
			}
			
			subGroups.add(cardsSubItem);
		}
		
		/**
		 * Builds or reuses the view of one card and rebinds its elements, images and touch
		 * animation on every call. Only a top-level single-card row may reuse convertView; group
		 * children always inflate anew because the group passes null.
		 */
		private View getCardView(int position, View convertView, ViewGroup parent,boolean isChild) {
			View itemView = null;
		    boolean isUsingConvertView = false;
		    
		    int currentItemViewTag = getItemViewType(position);
		
			
			
		    // The tag stores the view type the view was built for, so a recycled view from a row
		    // of another type is not reused.
		    if(!isChild && convertView != null) {
		        
		        Integer tag = (Integer) (convertView.getTag(R.id.card_typeholder_tag_id));
		        if (tag != null && tag.intValue() == currentItemViewTag) 
		        {
		            //view Holder is consistent
		            itemView = convertView ;
		            isUsingConvertView = true;
		        }
		    }

		    if(itemView == null) {
		        itemView = aInflater.inflate(cardListItem.getViewResource(), parent);
		    }
		    
		    if(itemView != null) {
		        cardListItem.setupViewElements(itemView);
		    }
		    
		    // The ImageLoader is created on the first card that has images and then shared by all
		    // later cards of this adapter.
		    if(cardListItem.hasImages()) {
        		if(imageLoader == null)
                imageLoader=new ImageLoader(aContext);
                
        		cardListItem.setupViewImages(itemView, imageLoader);
        	}
		    
		    // With CardListItem's default this is the view's background when it is a
		    // TransitionDrawable, otherwise null and no touch animation is set.
		    TransitionDrawable trD = cardListItem.getCustomTransitionDrawable(itemView);
		    
		    if(trD != null) {
		    	itemView.setOnTouchListener(new CardTouchAnimation(trD));
		    } else {
		    	Log.ee("CardListAdapter", "unable to set CardTouchAnimation on item");
		    }
			
		    //if item is single child and doesn't fill width
		    View finalItemView;
	        // Group children, full-width cards and reused views go back as they are; a newly
	        // inflated single card that doesn't fill width is wrapped in a padded LinearLayout.
	        if(isChild || cardListItem.fillWidth() || isUsingConvertView) {
	            //not single row
	           
	            if(cardListItem.fillWidth()){
	            	//if item must fill width
	            	CardLayout.LayoutParams lp=new CardLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	            	// Full-width cards get half of listpadding (10 px with the default 20) above
	            	// and below, with no top margin on the last row and no bottom margin on the
	            	// first, set on the CardLayout's first child.
	            	lp.setMargins(0, (position==cardsItems.size()-1)?0:listpadding/2, 0, (position==0)?0:listpadding/2);
	            	((CardLayout) itemView).getChildAt(0).setLayoutParams(lp);
	            }
	            // The tag lets a later call recognise this view as built for the same row type.
	            itemView.setTag(R.id.card_typeholder_tag_id, currentItemViewTag);
	            
	            finalItemView = itemView;
	            
	        } else {
	            //single Row
	            LinearLayout LL=new LinearLayout(aContext);
	            CardLayout.LayoutParams cp;
	            
	            android.widget.LinearLayout.LayoutParams llp;
	            
	            cp=new CardLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	            itemView.setLayoutParams(cp);
	            
	            LL.setPadding(PADDING_HORIZONTAL,PADDING_VERTICAL,PADDING_HORIZONTAL,PADDING_VERTICAL);
	            
	            llp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	            
	            cp.setMargins(listpadding/2, 0, listpadding/2, (position==cardsItems.size()-1)?listpadding/2:0);
	            
	            itemView.setLayoutParams(llp);
	            
	            LL.addView(itemView);
	            
	            LL.setTag(R.id.card_typeholder_tag_id, currentItemViewTag);
	            
	            finalItemView = LL;
	        }
	        
	        //set OnClickListener Event
	        if(aCardClickListener != null && cardListItem.isClickable()) {
	        	// Group children and full-width cards get the handler on the returned view itself;
	        	// a wrapped single card gets it on the wrapped child, so taps on the wrapper's
	        	// padding don't fire it.
	        	if(isChild || cardListItem.fillWidth()) {
	        		Log.e("CardListAdapter", "setting OnClickListener on NotSingleChild Card : " + String.valueOf(getItemId()));
	        		finalItemView.setOnClickListener(new View.OnClickListener(){
	    				@Override
	    				public void onClick (View v) {
		    				Log.e("CardListAdapter", "setting OnClickListener on : " + String.valueOf(CardGroup.this.getItemId()));
		    				// Reports the node's itemId, which is the card's index in items, not
		    				// the row position.
		    				onCardItemClick(CardGroup.this.getItemId(),v,CardGroup.this.cardListItem);
	    				}
	    			});
		        } else {
		        	Log.e("CardListAdapter", "setting OnClickListener on singleChild Card : " + String.valueOf(getItemId()));
		        	((LinearLayout) finalItemView).getChildAt(0).setOnClickListener(new View.OnClickListener(){
	    				@Override
	    				public void onClick (View v) {
		        			Log.e("CardListAdapter", "setting OnClickListener on : " + String.valueOf(CardGroup.this.getItemId()));
		    				onCardItemClick(CardGroup.this.getItemId(),v,CardGroup.this.cardListItem);
	    				}
	    			});
		        	
		        }
	        }
	        
		    return finalItemView;
		}
		
		/**
		 * Builds a horizontal row for a group: a new LinearLayout with weightSum 1 gives each
		 * child width 0 and its proportioned weight, so weights 0.4 and 0.6 split the row 40/60. A
		 * reused row keeps its children and only rebinds elements, images and listeners by child
		 * index.
		 */
		private View getCardsGroupView(int position, View convertView, ViewGroup parent) {
			View itemView = null;
		    if(convertView != null) {
		        
		        
		        Integer tag = (Integer) (convertView.getTag(R.id.card_typeholder_tag_id));
		        if (tag != null && tag.intValue() == getItemViewType(position)) 
		        {
		            //view Holder is consistent
		            itemView = convertView ;
		        }
		    } 

		    if(itemView == null) {
		        LinearLayout LL=new LinearLayout(aContext);
		        LL.setOrientation(LinearLayout.HORIZONTAL);
		        AbsListView.LayoutParams LLParams=new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		        LL.setPadding(PADDING_HORIZONTAL,PADDING_VERTICAL,PADDING_HORIZONTAL,PADDING_VERTICAL);

		        int toti = subGroups.size();

		        LL.setWeightSum(1);
		        LL.setLayoutParams(LLParams);
		        for(int i=0;i<toti;i++) {
		            View vv = subGroups.get(i).getCardView(position, null, parent, true);
		            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,subGroups.get(i).getWeight());
		            // Each card gets half of listpadding on both sides, and cards in the last row
		            // also half below.
		            lp.setMargins(listpadding/2, 0, listpadding/2, (position==cardsItems.size()-1)?listpadding/2:0);
		            
		            if(aCardClickListener != null && subGroups.get(i).getSubItem().isClickable()) {
		            	// The loop index is copied into a final variable so the handler can look
		            	// up the matching child node when clicked.
		            	final int pPos = i;
		            	vv.setOnClickListener(new View.OnClickListener() {
		                    		@Override
		                    		public void onClick (View v) {
		                    			onCardItemClick(subGroups.get(pPos).getItemId(),v,subGroups.get(pPos).cardListItem);
		                    		}
		                    	});
		            }
		            
		            TransitionDrawable trD = subGroups.get(i).getSubItem().getCustomTransitionDrawable(vv);
		    		    
		    		if(trD != null) {
		    			vv.setOnTouchListener(new CardTouchAnimation(trD));
		    		} else {
		    			Log.ee("CardListAdapter", "unable to set CardTouchAnimation on item");
		    		}
		            
		            LL.addView(vv, lp);
		        }

		        itemView = LL;

		        itemView.setTag(R.id.card_typeholder_tag_id, getItemViewType(position));
		  
			    return itemView;
		    } else {
		    	// Equal type means an equal class sequence, so child i of the reused row was built
		    	// for the same item class as subGroups.get(i).
		    	LinearLayout LL = (LinearLayout)itemView;
		    	int toti = subGroups.size();
		    	for(int i = 0;i < toti;i++) {
		    		View vv = LL.getChildAt(i);
		    		
		    		if(vv != null) subGroups.get(i).getSubItem().setupViewElements(vv);
		    		
		    		if(subGroups.get(i).getSubItem().hasImages()) {
		        		if(imageLoader == null)
		                imageLoader=new ImageLoader(aContext);
		                
		        		subGroups.get(i).getSubItem().setupViewImages(vv, imageLoader);
		        	}
		    		
		    		if(aCardClickListener != null && subGroups.get(i).getSubItem().isClickable()) {
		            	final int pPos = i;
		            	Log.e("CardListAdapter", "setting OnClickListener on restored Card : " + String.valueOf(pPos));
		            	vv.setOnClickListener(new View.OnClickListener(){
		                    		@Override
		                    		public void onClick (View v) {
		                    			onCardItemClick(subGroups.get(pPos).getItemId(),v,subGroups.get(pPos).cardListItem);
		                    		}
		                    	});
		            }
		    		
		    		TransitionDrawable trD = subGroups.get(i).getSubItem().getCustomTransitionDrawable(vv);
		    		    
		    		if(trD != null) {
		    			vv.setOnTouchListener(new CardTouchAnimation(trD));
		    		} else {
		    			Log.ee("CardListAdapter", "unable to set CardTouchAnimation on item");
		    		}
		    		
		    	}
		    }    
		    return itemView;

		}
		
		@SuppressLint("NewApi")
		public View getView(int position,View convertView, ViewGroup parent) {
			// Single-card rows and group rows need different view structures, chosen by whether
			// this row node is a final node.
			if(isFinalNode) {
				return getCardView(position, convertView, parent,false);
			} else {
				return getCardsGroupView(position,convertView,parent);
			}
		}
		
		/**
		 * Sets each child's weight to its share of itemsOccupiedWidth: children of 300 and 500 px
		 * in an 800 px row get 0.375 and 0.625. With one item class the first share is reused for
		 * every card, so weights can sum above 1; then widths are summed again and weights
		 * recomputed if the sum differs. On a final node size() is 0, so single-card rows keep
		 * weight 1.
		 */
		public void proportion(int itemsOccupiedWidth) {
			Log.ee("CardListAdapter", "CardGroup.proportion | totW : " + itemsOccupiedWidth);
			float totW = itemsOccupiedWidth;
			float totalRowWeights = 0;
			int newWidth = 0;
			int toti = this.size();
			float newWeight;
			float width = 0;
			for(int i=0;i<toti;i++) {
				newWeight = 1;
				if(itemClassesMap != null) {
					if(itemClassesMap.size() == 1) {
						//if items of same type
						if(fixedItemWeight == 0) {
							newWeight = ((float)subGroups.get(i).getOccupiedWidth() / totW);
							fixedItemWeight = newWeight;
						} else {
							newWeight = fixedItemWeight;
						}
					} else {
						newWeight = ((float)subGroups.get(i).getOccupiedWidth() / totW);
					}
				}
				
				totalRowWeights += newWeight;
				
				// width is only logged: the row width times the weight minus horizontal padding
				// once per gap and edge; containerW 1000, weight 0.5 and two children give 500 -
				// 30 = 470.
				width = (((float)containerW) * newWeight) - ((PADDING_HORIZONTAL) * (toti + 1)); 
				
				Log.ee("CardListAdapter", "CardGroup.proportion | item : " + i + " ,Weight : " + newWeight + " width : " + width);
				
				subGroups.get(i).setWeight(newWeight);
			}
			if(totalRowWeights > 1) {
				//if not corretly rounded recalculate weights and reiterate
				newWidth = 0;
				
				toti = this.size();
				
				for(int i=0;i<toti;i++) newWidth += subGroups.get(i).getOccupiedWidth();
				
				if(newWidth != itemsOccupiedWidth) proportion(newWidth);
				return;
			} 
		}
		
		/**
		 * Marks this node as a final node for cardItem with id as its index in items, and returns
		 * itself so creation and setup fit in one expression.
		 */
		public CardGroup makeFinalNode(CardListItem cardItem,int id) {
			this.isFinalNode = true;
			this.itemId = id;
			cardListItem = cardItem;
			return this;
		}
		
		/**
		 * Number of children of a group; 0 for a final node or a childless group, which gives
		 * getCount 0 rows for an empty root.
		 */
		public int size() {
			return (!isFinalNode && (subGroups != null)) ? subGroups.size() : 0;
		}
		
		/**
		 * Only reached from handlers attached after checking that aCardClickListener is non-null.
		 */
		private void onCardItemClick(int pos,View v,CardListItem item){
			aCardClickListener.onCardClick(pos, v, item);
	    };
	}
	
	@Override
		public int getCount() {
			// Counts rows, not items: a row holding several cards is one list position.
			return (isAdapterEnabled) ? cardsItems.size() : 0;
		}
	
		@Override
		public CardListItem getItem(int position) {
			return items.get(position);
		}
	
		@Override
		public int getItemViewType(int position) {
			//rows beyond the 10 types told before measuring are not recycled
			int rowType = cardsItems.getSubGroup().get(position).getRowType();
			return (rowType < 10) ? rowType : IGNORE_ITEM_VIEW_TYPE;
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return cardsItems.getSubGroup().get(position).getView(position,convertView,null);
		}
		
	
	
		@Override
		public int getViewTypeCount() {
			Log.e("CardListAdapter", "getViewTypeCount : " + String.valueOf(rowsMapper != null ? rowsMapper.size() : 1));
			// Before measuring there is no rowsMapper, so it reports 10, matching the cap in
			// getItemViewType; afterwards it is the number of distinct row signatures.
			return (rowsMapper != null) ? rowsMapper.size() : 10;
		}

		/**
		 * Must run after the container is measured; mapItemTypes has to precede measureItems
		 * because proportion, called while measuring, reads itemClassesMap. A null view keeps the
		 * previous width, which starts at zero.
		 */
		public void setup(View containerView) {
			if(containerView != null) {
	            containerH = containerView.getMeasuredHeight();
	            containerW = containerView.getMeasuredWidth();
	            hasMeasuredContainer = true;
	        }
			if(items != null) {
				//notify adapter is now working
				isAdapterEnabled = true;
				mapItemTypes();
	
				measureItems();
			}
			// Makes the list query getCount again, which now returns the row count instead of
			// zero.
			this.notifyDataSetChanged();
		}

	
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	
}
