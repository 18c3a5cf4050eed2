/*
 * Binds a list of Book records to card rows in a RecyclerView and opens SendDetailsActivity when
 * either of a book's two package ripples completes. onCreateViewHolder inflates a books_card_row
 * and wraps it in a BooksViewHolder. onBindViewHolder fills the holder's text fields from the Book
 * at that position and installs two listeners that capture that Book. Each listener sends the book
 * id, the type "books", the book code and one package text as extras.
 */
package app.belrorio.videobhajans.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.belrorio.videobhajans.R;
import app.belrorio.videobhajans.activity.SendDetailsActivity;
import app.belrorio.videobhajans.model.Book;

import com.andexert.library.RippleView;

import java.util.List;

public class BooksAdapter extends RecyclerView.Adapter<BooksViewHolder> {

    Context context;
    /**
     * This is the caller's list itself, not a copy; getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<Book> items;

    public BooksAdapter(List<Book> list, Context context) {
        items = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BooksViewHolder booksviewholder, int position) {
        // Final so the listeners below can use it. They capture this position's Book, and
        // rebinding a recycled holder installs new listeners for the new Book.
        final Book book = items.get(position);
        booksviewholder.title.setText(book.getTitle());
        booksviewholder.size.setText("Size L x H (cm): " + book.getBookInfo().getSize());
        booksviewholder.pages.setText("Pages: " + book.getBookInfo().getPages());
        booksviewholder.provider.setText(book.getProvider().getName());
        String packageOne = book.getPackageInfo().getPackageOne().toString() + " (per book)";
        Log.d("stringPackage1Start-", packageOne);
        // Each comma becomes " books", a line break, the symbol_rs string and a space. For
        // example, "5,200" shows "5 books" and then, on the next line, symbol_rs followed by " 200
        // (per book)".
        if (packageOne.contains(",")) {
            packageOne = packageOne.replaceAll(",", " books\n" + context.getResources().getString(R.string.symbol_rs) + " ");
            Log.d("stringPackage1End-", packageOne);
        }
        booksviewholder.packageOne.setText(packageOne);
        String packageTwo = book.getPackageInfo().getPackageTwo().toString() + " (per book)";
        Log.d("stringPackage2Start-", packageTwo);
        if (packageTwo.contains(",")) {
            packageTwo = packageTwo.replaceAll(",", " books\n" + context.getResources().getString(R.string.symbol_rs) + " ");
            Log.d("stringPackage2End-", packageTwo);
        }
        booksviewholder.packageTwo.setText(packageTwo);
        booksviewholder.packageOneRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                // The book id is sent under key_provider_id, the same key BusTourAdapter uses for
                // its tour id.
                int providerId = book.getBookId();
                Log.d("provider_id :", String.valueOf(providerId));
                String packageOne = book.getPackageInfo().getPackageOne().toString();
                Log.d("package_1Start-", packageOne);
                if (packageOne.contains(",")) {
                    // The extra carries the package text without " (per book)", with each comma
                    // turned into " books Rs. ", so "5,200" is sent as "5 books Rs. 200".
                    packageOne = packageOne.replaceAll(",", " books Rs. ");
                    Log.d("package_1End-", packageOne);
                }
                String code = book.getBookInfo().getCode();
                Log.d("book_code :", code);
                Intent intent = new Intent(context, SendDetailsActivity.class);
                intent.putExtra("key_provider_id", providerId);
                intent.putExtra("key_type", "books");
                // Both package listeners send the code as key_code, the only key the form reads.
                intent.putExtra("key_code", code);
                intent.putExtra("key_package", packageOne);
                // Required when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        booksviewholder.packageTwoRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                int providerId = book.getBookId();
                Log.d("provider_id :", String.valueOf(providerId));
                String packageTwo = book.getPackageInfo().getPackageTwo().toString();
                Log.d("package_2Start-", packageTwo);
                if (packageTwo.contains(",")) {
                    // Here "5,200" is sent as "5 books Rs.200", with no space after the period.
                    packageTwo = packageTwo.replaceAll(",", " books Rs.");
                    Log.d("package_2End-", packageTwo);
                }
                String code = book.getBookInfo().getCode();
                Log.d("book_code :", code);
                Intent intent = new Intent(context, SendDetailsActivity.class);
                intent.putExtra("key_provider_id", providerId);
                intent.putExtra("key_type", "books");
                intent.putExtra("key_code", code);
                intent.putExtra("key_package", packageTwo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public BooksViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The holder also
        // keeps a reference to this adapter.
        return new BooksViewHolder(this, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.books_card_row, viewgroup, false));
    }
}
