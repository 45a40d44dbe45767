/*
 * Lists every row of the user table in productlistDbHelper's database as id, first name and last
 * name, and deletes a row once the user confirms a tap on it. displayData reopens the database,
 * reloads three parallel lists and installs a new adapter. Both onResume and the delete button
 * call it, so the list is rebuilt from the table after each return to the screen and after each
 * delete. The dataBase field is assigned only inside displayData, and the click handler and
 * onDestroy use whichever handle it last set.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class productlistDisplayActivity extends Activity {
    TextView textView1;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    private SQLiteDatabase dataBase;
    private AlertDialog.Builder build;
    private ListView userList;
    /**
     * The three lists are parallel: index i in each holds one row, and a list position is used
     * directly as that index when deleting.
     */
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();

    private productlistDbHelper mHelper;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.productlistdisplay_activity);
        userList = (ListView) findViewById(R.id.List);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        textView1 = (TextView) (findViewById(R.id.textView1));

        textView1.setTypeface(tf);


        // Only constructs the helper; the database is opened later, in displayData.
        mHelper = new productlistDbHelper(this);
        // A tap opens a confirmation dialog rather than deleting at once.
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long id) {

                final Dialog dialog1 = new Dialog(productlistDisplayActivity.this);
                dialog1.requestWindowFeature(1);
                dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog1.setContentView(R.layout.confirmationbox);
                dialog1.setCancelable(true);
                dialog1.setCanceledOnTouchOutside(true);
                TextView dialog_title = (TextView) dialog1.findViewById(R.id.heading);
                dialog_title.setTypeface(tf);
                TextView dialog_msg = (TextView) dialog1.findViewById(R.id.title);
                Button btnok = (Button) dialog1.findViewById(R.id.ok);
                Button btncancel = (Button) dialog1.findViewById(R.id.close);
                btnok.setTypeface(tf);
                btncancel.setTypeface(tf);
                dialog_msg.setTypeface(tf);
                dialog_msg.setText("Are you sure want to delete?");
                btnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the row whose id sits at the tapped position in userId, then
                        // reloads so that positions line up with the table again.
                        dataBase.delete("user", "id=?", new String[]{userId.get(position)});
                        displayData();
                        dialog1.dismiss();

                    }
                });
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });

                dialog1.show();


            }

        });

    }

    @Override
    protected void onResume() {

        // Reloads on every return to the screen, which also opens dataBase before the user can tap
        // a row.
        displayData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null if displayData never ran. Only the handle displayData opened last is closed.
        if (dataBase != null) {
            dataBase.close();
        }
        super.onDestroy();
    }

    private void displayData() {
        // A writable handle is taken because the same field is used for deletes.
        dataBase = mHelper.getWritableDatabase();
        // Expects the table to have columns named id, fname and lname, which are read by name
        // below.
        Cursor cursor = dataBase.rawQuery("SELECT * FROM user", null);
        userId.clear();
        user_fName.clear();
        user_lName.clear();

        // moveToFirst is false for an empty table, leaving all three lists empty and the list
        // blank.
        if (cursor.moveToFirst()) {
            do {
                userId.add(cursor.getString(cursor.getColumnIndex("id")));
                user_fName.add(cursor.getString(cursor.getColumnIndex("fname")));
                user_lName.add(cursor.getString(cursor.getColumnIndex("lname")));
            } while (cursor.moveToNext());
        }
        // The adapter holds these same lists, not copies, so the next clear in displayData empties
        // them before a new adapter replaces this one.
        productlistDisplayAdapter disAdapter = new productlistDisplayAdapter(productlistDisplayActivity.this, userId, user_fName, user_lName);
        userList.setAdapter(disAdapter);
        cursor.close();
    }

    /**
     * Each row shows the id and both names from the parallel lists. getItem and getItemId carry no
     * data, so rows are identified by position alone.
     */
    public class productlistDisplayAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> id;
        private ArrayList<String> firstName;
        private ArrayList<String> lastName;

        public productlistDisplayAdapter(Context c, ArrayList<String> id1, ArrayList<String> fname, ArrayList<String> lname) {
            mContext = c;
            id = id1;
            firstName = fname;
            lastName = lname;
        }

        public int getCount() {
            return id.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.productlistlistcell, null);
                holder = new Holder();
                holder.txt_id = (TextView) convertView.findViewById(R.id.txt_id);
                holder.txt_fName = (TextView) convertView.findViewById(R.id.txt_fName);
                holder.txt_lName = (TextView) convertView.findViewById(R.id.txt_lName);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.txt_id.setText(id.get(position));
            holder.txt_fName.setText(firstName.get(position));
            holder.txt_lName.setText(lastName.get(position));
            // Only the first-name view gets the custom font, and it is set on every bind, recycled
            // rows included.
            holder.txt_fName.setTypeface(tf);
            return convertView;
        }

        public class Holder {
            TextView txt_id;
            TextView txt_fName;
            TextView txt_lName;
        }
    }
}
