/*
 * Supplies the riddle pages for MessageDetailActivity's ViewPager, one page per entry of Messages,
 * each showing that message rendered as HTML in a scrolling text view.
 */
package com.torsalor.paheliquizhindi;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    Context context;
     LayoutInflater inflater;
    ArrayList<String> Messages;
    ArrayList<String> Answer;

    public ViewPagerAdapter(Context context, ArrayList<String> Messages,  ArrayList<String> Answer) {
        this.context = context;
        this.Messages = Messages;
        this.Answer = Answer;
    }

    @Override
    public int getCount() {
        return Messages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so a page matches only
        // its own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Answer is indexed by the same position, so it must have at least as many entries as
        // Messages or this line throws.
        String answer = Answer.get(position);



        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.custom_view_pager, container, false);

        // Locate the TextViews in custom_view_pager.xml

        TextView txtMessage = (TextView) itemView.findViewById(R.id.txtMessage);
        // Lets text taller than the view scroll inside it instead of being cut off.
        txtMessage.setMovementMethod(new ScrollingMovementMethod());
        txtMessage.setText(Html.fromHtml(Messages.get(position).trim()));



        // Add the item view to ViewPager
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the item view from ViewPager
        container.removeView((View) object);

    }
}
