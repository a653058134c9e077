/*
 * Binds a list of maps, one per row, to editable rows of number, name, value and unit, and writes
 * what the user types back into that row's map under "value". The row position travels on the
 * EditText's tag, which is refreshed on every bind. As a result, the one text watcher created with
 * each view always updates the map of whichever row the view currently shows. The last touched row
 * is kept in index so it regains focus after a rebind. Fractions are cut to
 * INDEXITEM_DECIMAL_DIGITS places both in the field and in the stored value.
 */
package com.talbelix.disaster.mobile.village.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.talbelix.disaster.mobile.village.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表的数据适配器。
 * 
 */
public class ListEditorAdapter extends BaseAdapter  {
    
    private List<Map<String, Object>> mData;   
    private LayoutInflater mInflater;   
    private Context mContext;
    
    /**
     * Position of the row whose value field was last released by a touch, or -1 before any touch;
     * getView uses it to give focus back to that row.
     */
    private Integer index = -1;
	/**
	 * Maximum number of digits kept after the decimal point; for example, "2.12345678" becomes
	 * "2.123456".
	 */
	static final int INDEXITEM_DECIMAL_DIGITS = 6;
    
	public Map<String,String> editorValue =  new HashMap<String,String>();
      
    public ListEditorAdapter(Context context,List<Map<String, Object>> data){   
    	mData = data; 
    	mContext = context;
        mInflater = LayoutInflater.from(context);  
        init();
    }   
    
    
    private void init(){
    	editorValue.clear();
	}

    
	@Override  
    public int getCount() {   
        return mData.size();  
    }   
   
	@Override  
    public Object getItem(int position) {
	
		return null;   
    } 
     
    @Override  
    public long getItemId(int position) {
	
		return 0;   
    } 
  
    
    
    @Override  
  public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;   
        
        if (convertView == null) {
        	holder = new ViewHolder(); 
            	
            convertView = mInflater.inflate(R.layout.indexitem_list, parent,false);
            holder.num = (TextView)convertView.findViewById(R.id.numTV);
            holder.name = (TextView)convertView.findViewById(R.id.nameTV);
            holder.value = (EditText)convertView.findViewById(R.id.valueET); 
            holder.value.setTag(position); 
            holder.unit = (TextView)convertView.findViewById(R.id.unitTV);
            holder.value.setOnTouchListener(new View.OnTouchListener() {
        		@SuppressLint("ClickableViewAccessibility")
        		@Override
        			public boolean onTouch(View v, MotionEvent event) {
        			// The position is recorded on ACTION_UP only. Returning false lets the
        			// EditText still receive the touch and take focus.
        			if(event.getAction() == MotionEvent.ACTION_UP){
        			index = (Integer) v.getTag();
        				}
        			return false;
        		}
        	});
            // The watcher is added only when the view is created. addTextChangedListener
            // accumulates watchers, so adding one on every bind would stack several on a recycled
            // field.
            holder.value.addTextChangedListener(new MyTextWatcher(holder));;
            convertView.setTag(holder);
        }else {   
            holder = (ViewHolder)convertView.getTag();
            // This must come before the setText below. setText fires the watcher, which writes
            // into mData at the tag's position, so a stale tag would copy this row's value into
            // the previous row's map.
            holder.value.setTag(position); 
        }   
        
        if(mData.get(position).get("num")!=null){
        	holder.num.setText(String.valueOf(mData.get(position).get("num")));
        }
        
        if(mData.get(position).get("name")!=null){
        	holder.name.setText(String.valueOf(mData.get(position).get("name")));
        }
        
        if(mData.get(position).get("value")!=null){
        	holder.value.setText(String.valueOf(mData.get(position).get("value")));
        }
        
        if(mData.get(position).get("unit")!=null){
        	holder.unit.setText(String.valueOf(mData.get(position).get("unit")));
        }
        

        if(mData.get(position).get("code")!=null){
        	holder.code = String.valueOf(mData.get(position).get("code"));
        }
        
   
        // Only the row at position 10 gets the Done action, which MyOnEditorActionListener answers
        // by hiding the keyboard. Every other row is reset to NONE because a recycled view keeps
        // whatever option was last set on it.
        if(position==10){
        	holder.value.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }else{
        	holder.value.setImeOptions(EditorInfo.IME_ACTION_NONE);
        }
        
        
        // Reads the unit just bound: a row whose unit text equals unit02 or unit04 accepts decimal
        // numbers, and every other row accepts signed integers.
        if((!mContext.getString(R.string.unit02).equals(holder.unit.getText().toString()))&&(!mContext.getString(R.string.unit04).equals(holder.unit.getText().toString()))){
        	holder.value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }else{
        	holder.value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        
        holder.value.setOnEditorActionListener(new MyOnEditorActionListener(holder));
        holder.value.setOnFocusChangeListener(new MyAddOnFocusChangeListener(holder));
        // Focus is cleared on every bind and given back only to the row at index, so a recycled
        // field does not keep focus that belongs to another row.
        holder.value.clearFocus(); 
        if(index!=-1){
        	 if (index==position) {
        		 holder.value.requestFocus(); 
        	 } 
        }

        
        
        if(position%2==0){
        	convertView.setBackgroundResource(R.color.cr_03);
        }else{
        	convertView.setBackgroundResource(R.color.cr_911);
        }
        
      
        return convertView;   
}   
    
    
    class MyTextWatcher implements TextWatcher{
    	private ViewHolder mHolder;
    	 public MyTextWatcher(ViewHolder holder ) {
    	 mHolder = holder ;
    	 }
    	 
    	   
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// isCheck rejects empty text and the four unit strings, so only real input is trimmed.
			// The setText call re-enters this watcher, but the second pass finds at most six
			// fraction digits and stops.
			if(isCheck(s.toString())){
				if(s.toString().contains(".")){
					String[] texts=s.toString().split("\\.");
					if (texts.length!=1&&texts.length!=0) {
						if(texts[1].length()>INDEXITEM_DECIMAL_DIGITS){
							mHolder.value.setText(texts[0]+"."+texts[1].substring(0, INDEXITEM_DECIMAL_DIGITS));
							mHolder.value.setSelection(mHolder.value.length());
			}
						}
					} 
		    	
			}
		 }

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		   if(!isCheck(mHolder.unit.getText().toString())){
			   
		   }
			}

		@Override
		public void afterTextChanged(Editable s) {
			// A lone "." is cleared. clear() calls the watcher again with empty text, and the
			// check below skips that call.
			if(".".equals(s.toString())){
				 s.clear();
			}
			
	    	// Empty text is not written back, so the map keeps its previous value. The same
	    	// six-digit cut is applied to the stored string, while "7." splits into one part and
	    	// is stored as typed.
	    	if(s!=null&&(!"".equals(s.toString()))){
				int i = (Integer)mHolder.value.getTag();
				String value = s.toString();
				String[] texts=s.toString().split("\\.");
		    	if(texts.length!=0&&texts.length!=1){
		    		if(texts[1].length()>INDEXITEM_DECIMAL_DIGITS){
		    			value = texts[0]+"."+texts[1].substring(0, INDEXITEM_DECIMAL_DIGITS);
					  }else{
						  value= s.toString();	
					}
		    	}else{
			    	  value = s.toString();	
			    }
		    	mData.get(i).put("value", value);;
			}
		}
    	
		
		boolean isCheck(String valueStr){
			if((!valueStr.equals(""))
					&&(!mContext.getString(R.string.unit01).equals(valueStr))
						&&(!mContext.getString(R.string.unit02).equals(valueStr))
							&&(!mContext.getString(R.string.unit03).equals(valueStr))
									&&(!mContext.getString(R.string.unit04).equals(valueStr)))
				 return true;
			else return false;
		}
    }
  
    

    
    
    public final class ViewHolder{   
        public String code;  
        public TextView num;   
        public TextView name;   
        public EditText value;   
        public TextView unit; 
    } 
    
    
    class MyAddOnFocusChangeListener implements OnFocusChangeListener{
    	ViewHolder mHolder;
		public MyAddOnFocusChangeListener(ViewHolder holder) {
		this.mHolder = holder;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			EditText editText = (EditText) v;
			String text = editText.getText().toString();
			if(!hasFocus){
				editText.clearFocus();
	    	}
			// Gaining focus on "0" empties the field for typing. Any other focus change that finds
			// the field empty writes "0", which the text watcher then stores in the row map.
			if(hasFocus&&"0".equals(editText.getText().toString())){
					editText.setText("");
			}else if("".equals(text)){
				editText.setText("0");
			}
		}
    }
    
    
    class MyOnEditorActionListener implements OnEditorActionListener
	{   
		private ViewHolder mHolder;
		 public MyOnEditorActionListener(ViewHolder holder ) {
		 this.mHolder = holder;
		 }
	   @Override
	   public boolean onEditorAction(TextView v, int actionId,
	           KeyEvent event)
	   {
		   // After the keyboard is toggled off and focus is cleared, returning false leaves the
		   // action to the default handling.
		   if(actionId == EditorInfo.IME_ACTION_DONE){
			   InputMethodManager imm = (InputMethodManager) mContext
						.getApplicationContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
	           // 隐藏软键盘   
				mHolder.value.clearFocus(); 
	       }
		return false;     
	   }
	}

}
