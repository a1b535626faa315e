/*
 * Builds one grid cell per memory card, sized to a shared card height and showing the face image
 * when the card is open, otherwise the common back image. The adapter keeps the caller's card
 * array by reference, so the activity refills that array in place and calls notifyDataSetChanged
 * to redraw. Taps are forwarded to the listener as the card id.
 */
package obribex.babyapp.learntotalk.memoryGame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import obribex.babyapp.learntotalk.R;

public class MemoryAdapter extends BaseAdapter {

    private Context context;
    private final MemoryCard[] memoryCards;
    /**
     * Pixel height for every cell and button; it stays 0 until setCardHeight is called.
     */
    private int cardHeight;
    private OnMemoryCardClickListener listener;

    public MemoryAdapter(Context context, MemoryCard[] memoryCards, OnMemoryCardClickListener listener) {
        this.context = context;
        this.memoryCards = memoryCards;
        this.listener = listener;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new view is inflated on every call and convertView is not reused, so each refresh
        // rebuilds all cells from the current card state.
        View cellView = layoutInflater.inflate(R.layout.memory_button, null);
        ViewGroup.LayoutParams p1 = cellView.getLayoutParams();
        if (p1 == null) {
            cellView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight));
        } else {
            p1.height = cardHeight;
        }

        View button = cellView.findViewById(R.id.memory_card);
        MemoryCard currentCard = memoryCards[position];

        ImageButton imageButton = (ImageButton) button;
        if (currentCard.isOpen) {
            imageButton.setImageResource(currentCard.cardData.image);
        } else {
            imageButton.setImageResource(MemoryCard.close_image);
        }

        String id = context.getResources().getString(currentCard.cardData.title);
        imageButton.setTag(id);

        ViewGroup.LayoutParams p = button.getLayoutParams();
        if (p == null) {
            button.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight));
        } else {
            p.height = cardHeight;
        }
        // Using the card id as the view id lets the activity find this button with findViewById
        // when flipping the card, and lets the click handler below recover the card id from the
        // view.
        button.setId(currentCard.id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v.getId());
                }
            }
        });
        return cellView;

    }

    @Override
    public int getCount() {
        return memoryCards.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
