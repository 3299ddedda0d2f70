/*
 * Shows the caller's list of picture paths as cells, plus one trailing add cell while the list
 * holds fewer than max entries. The list is kept by reference, not copied, so the caller changes
 * it and then notifies the adapter. Picture cells report taps and delete taps to the Listener, and
 * the add cell reports its own tap. With no listener set, nothing happens.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.taozhemai.R;

import utils.ImageLoader;

import java.util.List;

/**
 * Picked pictures (paths) with a delete mark each, followed by an "add" cell while fewer than
 * {@code max} are picked. Taps go to the {@link Listener}.
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.Holder> {

    /**
     * Callbacks for the three tappable parts. Each receives the tapped view and the cell position
     * current at tap time.
     */
    public interface Listener {
        void OnItemAddPicClickListener(View view, int pos);

        void OnItemClickListener(View view, String pic, int pos);

        void OnItemDelPicClickListener(View view, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final ImageView delete;

        Holder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.iv_pic);
            delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    private final Context context;
    private final List<String> pics;
    private final int max;
    private Listener listener;

    public PicAdapter(Context context, List<String> pics, int max) {
        this.context = context;
        this.pics = pics;
        this.max = max;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private boolean isAddCell(int position) {
        return position == pics.size();
    }

    @Override
    public int getItemCount() {
        // There is one extra cell for adding only while the list is below the limit. With max 9,
        // three paths give 4 cells, and nine paths give 9 cells with no add cell.
        return pics.size() < max ? pics.size() + 1 : pics.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (isAddCell(position)) {
            holder.pic.setImageResource(R.drawable.member_add);
            // Cells are recycled, so the delete mark is hidden here and made visible again for
            // picture cells below.
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.OnItemAddPicClickListener(v, holder.getAdapterPosition());
            });
            return;
        }
        String path = pics.get(position);
        ImageLoader.setImg(path, holder.pic);
        holder.delete.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.OnItemClickListener(v, path, holder.getAdapterPosition());
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) listener.OnItemDelPicClickListener(v, holder.getAdapterPosition());
        });
    }
}
