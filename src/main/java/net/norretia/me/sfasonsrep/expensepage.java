/*
 * Shows a month calendar of a rep's day entries, lets the rep plan the type of work for a coming
 * day, shows a day's or a month's report in a list, and can export several reports to a
 * spreadsheet. onCreate deletes the local SQLite database and starts viewhomeworkretrieve. That
 * task's Volley listener refills the local table and then builds a GridCellAdapter, and each grid
 * cell's getView colours itself from that table. Tapping a cell or the month heading stores a date
 * under the "callplannerdate" preference, which approveddoctor and insertrep read later, so that
 * write must come before either task starts. The one-based month and the year are shared by the
 * grid, the arrows and every report task.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that also listens for clicks on the two month arrows and for the slide animation loaded
 * in onCreate; all three animation callbacks are empty.
 */
public class expensepage extends Activity implements  View.OnClickListener, Animation.AnimationListener {
    private static final String tag = "MyCalendarActivity";

    /**
     * One progress dialog shared by every task in this class. Each task's onPreExecute replaces
     * it, so a response or error listener dismisses whichever dialog was created most recently,
     * not necessarily the one its own task showed.
     */
    private ProgressDialog mProgressDialog;
    private GridCellAdapter adapter;
    /**
     * Kept in step with month and year by setGridCellAdapterToDate. Its MONTH field is zero-based,
     * while the activity's month field is one-based.
     */
    private Calendar _calendar;
    /**
     * month runs from 1 to 12, because onCreate adds 1 to Calendar.MONTH. Adapters, preferences
     * and report URLs all receive it in that form, and it is reduced by 1 only where a Calendar or
     * the month tables need a zero-based index.
     */
    private int month, year;
    /**
     * Database handle that is reassigned by every reader and writer in this class; each user
     * closes the helper after its own cursor or transaction.
     */
    private SQLiteDatabase dataBase;
    private static final String dateTemplate = "MMMM yyyy";
    private final DateFormat dateFormatter = new DateFormat();
    /**
     * Helper that is recreated before each database use, and in getView once for every cell bound,
     * so no single instance lives long.
     */
    private custnewpincodepincode22sqlieforbulksms mHelper;
    TextView  Heading;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    Animation animSideDown;
    private ListView listview;
    private ItemAdapter adapter1;
    Button excel,fr,mo,tu,we,th,sa,su;
    /**
     * Target of every spreadsheet export: Workbook.createWorkbook writes to whatever File this
     * field holds when an export response arrives.
     */
    File  file;
    private ArrayList<String> array_sort;
    private ArrayList<String> array_sort1;
    private ArrayList<String> array_sort2;
    private ArrayList<String> array_sort3;
    private ArrayList<String> array_sort4;
    private ArrayList<String> array_sort5;
    ArrayList<custnewpincodepincode22bulksmsstudentintialize> results ;
    /**
     * The workbook and sheet are created, filled, written and closed inside one export response
     * callback, so these fields only carry them from creation to the final write.
     */
    WritableWorkbook workbook;
    WritableSheet sheet;
    Label label,label1;
    /**
     * The reason dialog from checkingpreviousdate and its text box. inseremark reads the box's
     * text and dismisses the dialog on success, so both must be set before that task runs; only
     * the dialog's OK button starts it.
     */
    Dialog fgr;
    EditText heading;
    /**
     * Reason text sent by insertrep. It is set together with expensesstring just before each
     * insertrep starts, because getParams reads both only when Volley builds the request body.
     */
    String reasonstring;
    private String jsonResponse;
    /**
     * The "data" value of the last element read by checkingpreviousdate. Its ShowAllContent
     * branches on "Failure", "No date" or any other value.
     */
    String checkpreviousdate = "";
    /**
     * Chooses the report mode of approveddoctor: 1 after a tap on the month heading (month summary
     * URL), 2 after a tap on a past day (single-day URL). It must be set before execute, because
     * doInBackground reads it when building the URL.
     */
    int valuesent = 0;
    /**
     * Row count of approveddoctor's last response; 0 hides the list and shows a message instead.
     */
    int totallength1 = 0;
    String urlJsonArry55;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);

        // Inflate the date grid layout
        setContentView(net.norretia.me.sfasonsrep.R.layout.expensescalendar_new);
        animSideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                net.norretia.me.sfasonsrep.R.anim.slide_up);
        animSideDown.setAnimationListener(this);
        // The asset font is applied to almost every text view and button in this class;
        // createFromAsset throws if the file is missing from assets, so the activity cannot start
        // without it.
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        listview=(ListView) findViewById(net.norretia.me.sfasonsrep.R.id.listview);
        exstation=(TextView) findViewById(net.norretia.me.sfasonsrep.R.id.exstation);
        outstation=(TextView) findViewById(net.norretia.me.sfasonsrep.R.id.outstation);
        leave=(TextView) findViewById(net.norretia.me.sfasonsrep.R.id.leave);
        meeting=(TextView) findViewById(net.norretia.me.sfasonsrep.R.id.meeting);
        local=(TextView) findViewById(net.norretia.me.sfasonsrep.R.id.local);

        local.setTypeface(tf);
        exstation.setTypeface(tf);
        outstation.setTypeface(tf);
        leave.setTypeface(tf);
        meeting.setTypeface(tf);

        excel=(Button)findViewById(net.norretia.me.sfasonsrep.R.id.excel);
        excel.setTypeface(tf);

        officeleave=(TextView)findViewById(net.norretia.me.sfasonsrep.R.id.officeleave);
        officeleave.setTypeface(tf);
        Heading=(TextView)findViewById(net.norretia.me.sfasonsrep.R.id.Heading);


        mo=(Button)findViewById(net.norretia.me.sfasonsrep.R.id.mo);
        tu=(Button)findViewById(net.norretia.me.sfasonsrep.R.id.tu);
        we=(Button)findViewById(net.norretia.me.sfasonsrep.R.id.we);
        th=(Button)findViewById(net.norretia.me.sfasonsrep.R.id.th);
        fr=(Button)findViewById(net.norretia.me.sfasonsrep.R.id.fr);
        sa=(Button)findViewById(net.norretia.me.sfasonsrep.R.id.sa);
        su=(Button)findViewById(net.norretia.me.sfasonsrep.R.id.su);


        mo.setTypeface(tf);
        tu.setTypeface(tf);
        we.setTypeface(tf);
        th.setTypeface(tf);
        fr.setTypeface(tf);
        sa.setTypeface(tf);
        su.setTypeface(tf);
        Heading.setTypeface(tf);



        // Get current date by calendar
        _calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is zero-based, so March reads as 2 and becomes 3 after the next step;
        // every later use expects the value from 1 to 12.
        year = _calendar.get(Calendar.YEAR);
        month = _calendar.get(Calendar.MONTH) ;
        month=month+1;
        Log.d(tag, "Calendar Instance:= " + "Month: " + month + " "+ "Year: "+ year );
       // Shows the last tapped date. It starts blank, and GridCellAdapter.onClick fills it with
       // the cell's yyyy-MM-dd tag.
       selectedDayMonthYearButton = (Button) this.findViewById(net.norretia.me.sfasonsrep.R.id.selectedDayMonthYear);
       selectedDayMonthYearButton.setText("");
        selectedDayMonthYearButton.setTypeface(tf);
        prevMonth = (ImageView) this.findViewById(net.norretia.me.sfasonsrep.R.id.prevMonth);
        prevMonth.setOnClickListener(this);

        // Set Current Month
        currentMonth = (TextView) this.findViewById(net.norretia.me.sfasonsrep.R.id.currentMonth);
        // A tap on the month heading asks for the month summary: it stores the year and
        // zero-padded month under "callplannerdate" and sets valuesent to 1, then approveddoctor
        // reads both.
        currentMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  monthval = "";
                // One-digit months get a leading zero so the stored value is yyyy-MM: year 2024
                // with month 3 gives "2024-03", and month 11 gives "2024-11".
                if (month<=9){
                    monthval="0"+month;
                }
                else {
                    monthval=""+month;
                }
                SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0);
                SharedPreferences.Editor editor2 = pref.edit();
                editor2.putString("date",year+"-"+monthval);
                editor2.commit();
                valuesent=1;
                new approveddoctor().execute("");
            }
        });


        String curMonth = "";
        // Maps the one-based month to its English name for the heading; any value outside 1 to 12
        // shows "Invalid month". setGridCellAdapterToDate holds the same switch, so a change to
        // the names has to be made in both places.
        switch (month) {
            case 1:
                curMonth = "January";
                break;
            case 2:
                curMonth = "February";
                break;
            case 3:
                curMonth = "March";
                break;
            case 4:
                curMonth = "April";
                break;
            case 5:
                curMonth = "May";
                break;
            case 6:
                curMonth = "June";
                break;
            case 7:
                curMonth = "July";
                break;
            case 8:
                curMonth = "August";
                break;
            case 9:
                curMonth = "September";
                break;
            case 10:
                curMonth = "October";
                break;
            case 11:
                curMonth = "November";
                break;
            case 12:
                curMonth = "December";
                break;
            default:
                curMonth = "Invalid month";
        }
        System.out.println(curMonth);
        currentMonth.setText(curMonth + " " +year);
        currentMonth.setTypeface(tf);

        nextMonth = (ImageView) this.findViewById(net.norretia.me.sfasonsrep.R.id.nextMonth);
        nextMonth.setOnClickListener(this);
        calendarView = (GridView) this.findViewById(net.norretia.me.sfasonsrep.R.id.calendar);


        // Deletes the whole local database before the fetch, so no rows left from an earlier visit
        // can colour the grid. The new helper then creates the database again when it is next
        // opened.
        deleteDatabase(custnewpincodepincode22sqlieforbulksms.DATABASE_NAME);
        mHelper=new custnewpincodepincode22sqlieforbulksms(expensepage.this);
        // Zero keeps printMonth on its plain path, in which no day is marked BLUE, until a
        // response stores a row count.
        totallength=0;checkingequal="0";
        totalstoreddate=0;
        // The grid gets its first adapter only inside this task's response listener. After a
        // network error no adapter is set, and the grid stays empty until the rep changes month.
        new viewhomeworkretrieve().execute("");


    }



    /**
     * Moves the calendar to the given month and updates the month heading.
     */
    private void setGridCellAdapterToDate(int month, int year)
    {
        // Calendar months are zero-based, hence month - 1. The day of month is carried over from
        // the current value, and because Calendar is lenient by default, day 31 set in a 30-day
        // month rolls into the first day of the next month.
        _calendar.set(year, month - 1, _calendar.get(Calendar.DAY_OF_MONTH));
        String curMonth = "";
        switch (month) {
            case 1:
                curMonth = "January";
                break;
            case 2:
                curMonth = "February";
                break;
            case 3:
                curMonth = "March";
                break;
            case 4:
                curMonth = "April";
                break;
            case 5:
                curMonth = "May";
                break;
            case 6:
                curMonth = "June";
                break;
            case 7:
                curMonth = "July";
                break;
            case 8:
                curMonth = "August";
                break;
            case 9:
                curMonth = "September";
                break;
            case 10:
                curMonth = "October";
                break;
            case 11:
                curMonth = "November";
                break;
            case 12:
                curMonth = "December";
                break;
            default:
                curMonth = "Invalid month";
        }
        System.out.println(curMonth);
        // Heading text such as "March 2024".
        currentMonth.setText(curMonth + " " +year);
    }

    @Override
    public void onClick(View v)
    {
        // Only the two arrow images are routed to this listener. A view equal to neither arrow
        // passes both checks and changes nothing.
        if (v == prevMonth)
        {
            // Wraps back across the year: January (1) becomes December (12) of the year before, so
            // 1/2024 becomes 12/2023.
            if (month <= 1)
            {
                month = 12;
                year--;
            }
            else
            {
                month--;
            }
            // Reset before the new adapter is built, so printMonth takes its plain path. The local
            // table is not fetched again on navigation, so the colours in getView come from the
            // rows stored by the last viewhomeworkretrieve.
            totallength=0;checkingequal="0";
            totalstoreddate=0;

            // A new adapter is needed because GridCellAdapter builds its whole cell list once, in
            // its constructor. notifyDataSetChanged on an adapter that is not yet attached reaches
            // no observers.
            adapter = new GridCellAdapter(getApplicationContext(), net.norretia.me.sfasonsrep.R.id.calendar_day_gridcell, month, year);
            adapter.notifyDataSetChanged();
            calendarView.setAdapter(adapter);
            setGridCellAdapterToDate(month, year);
        }

        if (v == nextMonth)
        {
            // Wraps forward across the year: December (12) becomes January of the next year, so
            // 12/2024 becomes 1/2025.
            if (month > 11)
            {
                month = 1;
                year++;
            }
            else
            {
                month++;
            }
            Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: " + month + " Year: " + year);
            totallength=0;checkingequal="0";
            totalstoreddate=0;

            adapter = new GridCellAdapter(getApplicationContext(), net.norretia.me.sfasonsrep.R.id.calendar_day_gridcell, month, year);
            adapter.notifyDataSetChanged();
            calendarView.setAdapter(adapter);
            setGridCellAdapterToDate(month, year);

        }
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "Destroying View ...");
        super.onDestroy();
    }

    // Inner Class
    public class GridCellAdapter extends BaseAdapter implements View.OnClickListener
    {
        private static final String tag = "GridCellAdapter";
        private final Context _context;

        private final List<String> list;
        /**
         * Turns zero-based month indexes into one-based month numbers, and shifts the first
         * leading day forward by one (see the leading-cell loop in printMonth).
         */
        private static final int DAY_OFFSET = 1;
        private final String[] weekdays =
                {"Sun", "Mon", "Tue", "Wed", "Thu",
                        "Fri", "Sat"};
        private final String[] months =
                {"January",
                        "February", "March",
                        "April", "May",
                        "June", "July", "August",
                        "September", "October",
                        "November", "December"};
        /**
         * Month lengths for a non-leap year, indexed by zero-based month; printMonth adds the leap
         * day to February itself.
         */
        private final int[] daysOfMonth =
                {31, 28, 31, 30,
                        31, 30, 31, 31, 30, 31, 30, 31};
        private int daysInMonth;
        private int currentDayOfMonth;
        private int currentWeekDay;
        private Button gridcell;
        private TextView num_events_per_day;
        private final HashMap<String, Integer> eventsPerMonthMap;

        private final SimpleDateFormat dateFormatter =
                new SimpleDateFormat("dd-MMM-yyyy");

        /**
         * The whole cell list is built here through printMonth, so getCount stays fixed for this
         * adapter's life and a month change needs a new adapter. month arrives one-based.
         */
        public GridCellAdapter(Context context, int textViewResourceId, int month, int year)
        {
            super();
            this._context = context;
            this.list = new ArrayList<String>();
            Log.d(tag, "==> Passed in Date FOR Month: " + month + " "+ "Year: "+ year);
            Calendar calendar = Calendar.getInstance();
            // Today's day of month is stored so printMonth can find the one own-month cell that
            // may be today.
            setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
            setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
            Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
            Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
            Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());

            // Print Month
            printMonth(month, year);

            // Find Number of Events
            eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
        }
        /**
         * The index is zero-based; a value outside 0 to 11 throws ArrayIndexOutOfBoundsException.
         */
        private String getMonthAsString(int i)
        {
            return months[i];
        }

        /**
         * The index runs from 0 for Sunday to 6 for Saturday, matching DAY_OF_WEEK - 1; anything
         * else throws.
         */
        private String getWeekDayAsString(int i)
        {
            return weekdays[i];
        }

        private int getNumberOfDaysOfMonth(int i)
        {
            return daysOfMonth[i];
        }

        @Override
        public String getItem(int position)
        {
            return list.get(position);

        }

        @Override
        public int getCount()
        {
            return list.size();

        }
        /**
         * Uses the zero-based currentMonth for the name and length tables, and writes one-based,
         * zero-padded month numbers into the own-month cells. For mm = 3 and yy = 2024 the
         * own-month cells run from "01-WHITE-03-2024" to "31-WHITE-03-2024", with GREEN in place
         * of WHITE on today's date.
         */
        private void printMonth(int mm, int yy)
        {
            Log.d(tag, "==> printMonth: mm: " + mm + " "+ "yy: "+ yy);
            int trailingSpaces = 0;
            int daysInPrevMonth = 0;
            int prevMonth = 0;
            int prevYear = 0;
            int nextMonth = 0;
            int nextYear = 0;

            int currentMonth = mm - 1;
            String currentMonthName = getMonthAsString(currentMonth);
            daysInMonth = getNumberOfDaysOfMonth(currentMonth);

            Log.d(tag, "Current Month: " +" "+ currentMonthName +" "+ "having" +" "+ daysInMonth +" "+ "days.");

            // gregorian calendar for the given month and year

            GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
            Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

            // Compute how much to leave before before the first day of the
            // month.
            trailingSpaces = cal.get(Calendar.DAY_OF_WEEK) - 1;

            // December (11) and January (0) need the year changed for the neighbouring month;
            // every other month keeps yy on both sides.
            if (currentMonth == 11)
            {
                prevMonth = currentMonth - 1;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 0;
                prevYear = yy;
                nextYear = yy + 1;
                Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:" + prevMonth
                        + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
            }
            else if (currentMonth == 0)
            {
                // January's previous month is December of the year before, so January 2024 takes
                // its leading days from the 31 days of December 2023.
                prevMonth = 11;
                prevYear = yy - 1;
                nextYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 1;
                Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"
                        + prevMonth + " NextMonth: " + nextMonth
                        + " NextYear: " + nextYear);
            }
            else
            {
                prevMonth = currentMonth - 1;
                nextMonth = currentMonth + 1;
                nextYear = yy;
                prevYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"
                        + prevMonth + " NextMonth: " + nextMonth
                        + " NextYear: " + nextYear);
            }

            Log.d(tag, "Week Day:" + trailingSpaces + " is "+ getWeekDayAsString(trailingSpaces));
            Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
            Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

            // Leap-year fix for the fixed day table. In a leap year February gets 29 days, and
            // March's leading cells count back from 29. Example: March 2024 starts on a Friday, so
            // it has 5 leading cells showing 29 - 5 + 1 + i, that is 25 to 29.
            if (cal.isLeapYear(cal.get(Calendar.YEAR)))
            {
                if (mm == 2)
                {
                    ++daysInMonth;
                }
                else if (mm == 3)
                {
                    ++daysInPrevMonth;
                }
            }

            // Trailing Month days
            for (int i = 0; i < trailingSpaces; i++)
            {
                Log.d(tag, "PREV MONTH:= " + prevMonth + " => "+ getMonthAsString(prevMonth)
                        + " " + String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i));
                // prevMonth + 1 is the one-based month, not zero-padded here; getView only uses it
                // in the hidden cell's tag and log.
                list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)+ i) + "-GREY" + "-"+ (prevMonth+1) + "-" + prevYear);
            }

            // Current Month Days
            for (int i = 1; i <= daysInMonth; i++)
            {
                Log.d(currentMonthName, String.valueOf(i) + " " + (currentMonth + DAY_OFFSET) + " " + yy);

                // A matching day of month alone is not enough. The cell turns GREEN only if its
                // full yyyy-MM-dd equals the device's date, so the 5th of another month stays
                // WHITE even when today is the 5th.
                if (i == getCurrentDayOfMonth())
                {
                    String date1 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    String value = "";
                    // Pads the day to two digits: 5 becomes "05" and 12 stays "12"; the month
                    // below is padded the same way, so the values match the date strings stored in
                    // the table.
                    if (String.valueOf(i).length() == 1) {
                        value = "0" + String.valueOf(i);
                    } else {
                        value = "" + String.valueOf(i);
                    }
                    String months = "";
                    if ((currentMonth + DAY_OFFSET) < 10) {
                        months = "0" + (currentMonth + DAY_OFFSET);
                    } else {
                        months = "" + (currentMonth + DAY_OFFSET);
                    }
                    String date2 = yy + "-" + months + "-" + value;
                    if (date1.equals(date2))
                    {

                        String value1 = "";
                        if (String.valueOf(i).length() == 1) {
                            value1 = "0" + String.valueOf(i);
                        } else {
                            value1 = "" + String.valueOf(i);
                        }
                        String months1 = "";
                        if ((currentMonth + DAY_OFFSET) < 10) {
                            months1 = "0" + (currentMonth + DAY_OFFSET);
                        } else {
                            months1 = "" + (currentMonth + DAY_OFFSET);
                        }

                        list.add(value1 + "-GREEN" + "-"+ months1 + "-" + yy);
                    }
                    else
                    {
                        String value1 = "";
                        if (String.valueOf(i).length() == 1) {
                            value1 = "0" + String.valueOf(i);
                        } else {
                            value1 = "" + String.valueOf(i);
                        }
                        String months1 = "";
                        if ((currentMonth + DAY_OFFSET) < 10) {
                            months1 = "0" + (currentMonth + DAY_OFFSET);
                        } else {
                            months1 = "" + (currentMonth + DAY_OFFSET);
                        }

                        list.add(value1 + "-WHITE" + "-"+ months1 + "-" + yy);
                    }
                }
                else
                {

                    // With no fetched rows every other day is WHITE. Otherwise a day is BLUE when
                    // its yyyy-MM-dd appears among the first totalstoreddate entries of datearray,
                    // and WHITE if not.
                    if (totallength==0){

                        String value1 = "";
                        if (String.valueOf(i).length() == 1) {
                            value1 = "0" + String.valueOf(i);
                        } else {
                            value1 = "" + String.valueOf(i);
                        }
                        String months1 = "";
                        if ((currentMonth + DAY_OFFSET) < 10) {
                            months1 = "0" + (currentMonth + DAY_OFFSET);
                        } else {
                            months1 = "" + (currentMonth + DAY_OFFSET);
                        }

                        list.add(value1 + "-WHITE" + "-"+ months1 + "-" + yy);
                    }

                    else
                    {
                        String value1 = "";
                        if (String.valueOf(i).length() == 1) {
                            value1 = "0" + String.valueOf(i);
                        } else {
                            value1 = "" + String.valueOf(i);
                        }
                        String months1 = "";
                        if ((currentMonth + DAY_OFFSET) < 10) {
                            months1 = "0" + (currentMonth + DAY_OFFSET);
                        } else {
                            months1 = "" + (currentMonth + DAY_OFFSET);
                        }

                        int check=0;
                        // Walks the first totalstoreddate entries; when that count is 0 nothing is
                        // compared and the day stays WHITE.
                        for (int jj=0;jj<totalstoreddate;jj++){
                            String curFORMAT = yy + "-" + months1 + "-" + value1  ;
                            if (datearray[jj].equals(curFORMAT)){
                                check=1;
                            }
                        }
                        if (check==1){
                            list.add(value1 + "-BLUE" + "-"+ months1 + "-" + yy);
                        }
                        else {
                            list.add(value1 + "-WHITE" + "-"+ months1 + "-" + yy);
                        }

                    }



                }

            }

            // The cells added here are GREY, so getView hides them; they carry the month's name
            // where own-month cells carry its number.
            for (int i = 0; i < (list.size() % 7); i++) {
                Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
                list.add(String.valueOf(i + 1) + "-GREY" + "-" + getMonthAsString(nextMonth) + "-" + nextYear);
            }
        }


        private HashMap<String, Integer> findNumberOfEventsPerMonth(int year, int month)
        {
            HashMap<String, Integer> map = new HashMap<String, Integer>();

            return map;
        }
        /**
         * Every call opens the helper again and scans every row of the local table for this cell's
         * date. When several rows share the date, each match overwrites the text and background
         * set before it, so the last matching row decides what the cell shows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;

            // A recycled row is reused when the grid offers one; only a null convertView inflates
            // a new row.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(net.norretia.me.sfasonsrep.R.layout.expaensecaladapetr, parent, false);
            }

            // Get a reference to the Day gridcell
            gridcell = (Button) row.findViewById(net.norretia.me.sfasonsrep.R.id.calendar_day_gridcell);
            // Each cell's button routes its taps to this adapter's onClick, which reads the date
            // from the tag set below.
            gridcell.setOnClickListener(this);
            gridcell.setTypeface(tf);



            // Splits "05-WHITE-03-2024" into day, colour, month and year, so no part of a cell
            // string may itself contain "-".
            String[] day_color = list.get(position).split("-");
            String theday = day_color[0];
            String theyear = day_color[3];
            String actualmonth=day_color[2];
            // Leading cells hold unpadded days, so "9" becomes "09" here; own-month days arrive
            // already padded.
            if (day_color[0].length()==1){
                theday="0"+day_color[0];
            }

            if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null))
            {
                if (eventsPerMonthMap.containsKey(theday)) {
                    num_events_per_day = (TextView) row.findViewById(net.norretia.me.sfasonsrep.R.id.num_events_per_day);
                    num_events_per_day.setTypeface(tf);
                    Integer numEvents = (Integer) eventsPerMonthMap.get(theday);
                    num_events_per_day.setText(numEvents.toString());
                }
            }

            // Set the Day GridCell
            gridcell.setText(theday);
            // The tag is the yyyy-MM-dd date that onClick stores and compares, for example
            // "2024-03-05".
            gridcell.setTag(theyear + "-" + actualmonth + "-" + theday);

            Log.d(tag, "Setting GridCell " + theday + "-" + actualmonth + "-" + theyear);
            // Built in the same yyyy-MM-dd form as the tag, so it can be compared with the
            // assignid value of each stored row.
            String curDate1=theyear + "-" + actualmonth + "-" + theday;

            mHelper=new custnewpincodepincode22sqlieforbulksms(_context);
            dataBase =mHelper.getReadableDatabase();
            String query1="SELECT * FROM sqlieforhomewosrktabl1ge";
            Cursor   cursor = dataBase.rawQuery(query1, null);
            if (cursor.moveToFirst()) {
                do {

                    // Scratch fields on the activity, overwritten for every row read: the date,
                    // the entry type and the count shown under the day.
                    checkingequal=cursor.getString(cursor.getColumnIndex("assignid"));
                    checkingequal1=cursor.getString(cursor.getColumnIndex("deadlinedate"));
                    checkingequal122=cursor.getString(cursor.getColumnIndex("count"));
                    // A matching row puts its count on a second line under the day number, so the
                    // cell for the 5th with a count of 3 reads "05" then "3".
                    if (checkingequal.equals(curDate1)) {
                        gridcell.setText(theday + "\n" + checkingequal122);
                        System.out.println("ggg--" + checkingequal122);

                    }

                    // The entry type picks the cell's background: leave, outstation, exstation,
                    // local, meeting, others, "Pr work/promotional" or worked, each with white
                    // text. "others" and "worked" share one drawable. Any other type leaves the
                    // background as it was.
                    if (checkingequal.equals(curDate1) && checkingequal1.equals("leave")) {
                        gridcell.setBackgroundResource(net.norretia.me.sfasonsrep.R.drawable.leavereport);
                        gridcell.setTextColor(getResources().getColor(net.norretia.me.sfasonsrep.R.color.white));
                    }

                    else if (checkingequal.equals(curDate1) && checkingequal1.equals("outstation")) {
                        gridcell.setBackgroundResource(net.norretia.me.sfasonsrep.R.drawable.roundfreeedit);
                        gridcell.setTextColor(getResources().getColor(net.norretia.me.sfasonsrep.R.color.white));
                    }

                    else if (checkingequal.equals(curDate1) && checkingequal1.equals("exstation")) {
                        gridcell.setBackgroundResource(net.norretia.me.sfasonsrep.R.drawable.exstation);
                        gridcell.setTextColor(getResources().getColor(net.norretia.me.sfasonsrep.R.color.white));
                    }

                    else if (checkingequal.equals(curDate1) && checkingequal1.equals("local")) {
                        gridcell.setBackgroundResource(net.norretia.me.sfasonsrep.R.drawable.local);
                        gridcell.setTextColor(getResources().getColor(net.norretia.me.sfasonsrep.R.color.white));
                    }
                    else if (checkingequal.equals(curDate1) && checkingequal1.equals("meeting")) {
                        gridcell.setBackgroundResource(net.norretia.me.sfasonsrep.R.drawable.meeting);
                        gridcell.setTextColor(getResources().getColor(net.norretia.me.sfasonsrep.R.color.white));
                    }


                    else if (checkingequal.equals(curDate1) &&  checkingequal1.equals("others")) {

                        // Lowers the activity-wide noofexceptsunday, which viewhomeworkretrieve
                        // sets to the month's non-Sunday day count, once each time such a cell is
                        // bound.
                        noofexceptsunday=noofexceptsunday-1;
                        gridcell.setBackgroundResource(net.norretia.me.sfasonsrep.R.drawable.otehrs);
                        gridcell.setTextColor(getResources().getColor(net.norretia.me.sfasonsrep.R.color.white));
                    }

                    else if (checkingequal.equals(curDate1) &&  checkingequal1.equals("Pr work/promotional")) {

                        noofexceptsunday=noofexceptsunday-1;
                        gridcell.setBackgroundResource(net.norretia.me.sfasonsrep.R.drawable.prworks);
                        gridcell.setTextColor(getResources().getColor(net.norretia.me.sfasonsrep.R.color.white));
                    }

                    else if (checkingequal.equals(curDate1) && checkingequal1.equals("worked")) {
                        gridcell.setBackgroundResource(net.norretia.me.sfasonsrep.R.drawable.otehrs);
                        gridcell.setTextColor(getResources().getColor(net.norretia.me.sfasonsrep.R.color.white));
                    }
                } while (cursor.moveToNext());
            }
            // The cursor and helper are closed for every cell; the next getView opens them again.
            cursor.close();
            mHelper.close();

            // GREY cells stay in the layout but are invisible, which keeps the days of the month
            // under the right weekday columns.
            if (day_color[1].equals("GREY"))
            {
                gridcell.setVisibility(View.INVISIBLE);

            }
            return row;
        }

        /**
         * Stores the tapped date, then compares it in whole days with the server date kept in
         * preferences. A past day loads that day's report, a day 0 to 35 days ahead can be
         * planned, and a later day is refused with a message.
         */
        @Override
        public void onClick(View view) {
            String date_month_year = (String) view.getTag();
            selectedDayMonthYearButton.setText(""+date_month_year);



            // Written first because approveddoctor and insertrep both read this date later: a tap
            // on 5 March 2024 stores "2024-03-05".
            SharedPreferences pref = getApplicationContext().getSharedPreferences("callplannerdate", 0);
            SharedPreferences.Editor editor2 = pref.edit();
            editor2.putString("date",""+date_month_year);
            editor2.commit();

            try {
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");

                SharedPreferences pref22 = getApplicationContext().getSharedPreferences("storecurdate", 0);
                // Defaults to "0" when no server date is stored. Parsing "0" with yyyy-MM-dd
                // throws ParseException, which the catch below prints, so the tap then only
                // records the date and shows nothing else.
                String  dateofserver = pref22.getString("currentdatefromserver", "0");




                Date date1 = myFormat.parse(dateofserver);
                Date date2 = myFormat.parse(""+date_month_year);

                SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy MM dd");
                // The millisecond difference goes through TimeUnit.DAYS.convert, which truncates
                // toward zero. With a server date of 2024-03-10, a tap on 2024-03-09 gives -1 and
                // counts as past, and a tap on 2024-03-10 gives 0.
                long difference =  date2.getTime() - date1.getTime();
                // A past day: the schedule type is set to "1" and the single-day report is loaded,
                // because valuesent 2 makes approveddoctor pick the daily URL.
                if(TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS) <=-1){

                    SharedPreferences pref1 = getApplicationContext().getSharedPreferences("typeofschedule", 0);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putString("type","1");
                    editor1.commit();

                    valuesent=2;
                    new approveddoctor().execute("");
                }

                else  if(TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS) >=0 &&
                        TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS) <=35 ){


                    String weekdayname = "";
                    String dateofthetp=getApplicationContext().getSharedPreferences("logcheck", 0).getString("dateoftourplan", "0");
                    String dateofserver1=getApplicationContext().getSharedPreferences("storecurdate", 0).getString("currentdatefromserver", "0");
                    Date date1234 = new SimpleDateFormat("yyyy-MM-dd").parse(""+date_month_year);
                    // EEEE gives the full weekday name in the device's default locale.
                    SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
                    weekdayname = simpleDateformat.format(date1234);
                    if (weekdayname.equals("Sundaygggg")){
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(net.norretia.me.sfasonsrep.R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(net.norretia.me.sfasonsrep.R.id.textView1);
                        textView.setText("SORRY YOU HAVE SELECTED SUNDAY");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                    }

                    else {

                        // Looks for an entry already stored for the tapped date. value becomes 1
                        // if any row matches, and value1 ends up holding the entry type of the
                        // last matching row.
                        mHelper = new custnewpincodepincode22sqlieforbulksms(_context);
                        dataBase = mHelper.getWritableDatabase();
                        String query = "SELECT * FROM sqlieforhomewosrktabl1ge";
                        Cursor cursor = dataBase.rawQuery(query, null);
                        int value = 0;
                        String value1 = "";
                        if (cursor.moveToFirst()) {
                            do {
                                if (cursor.getString(cursor.getColumnIndex("assignid")).equals(date_month_year)) {
                                    value1 = cursor.getString(cursor.getColumnIndex("standardid"));
                                    value1 = cursor.getString(cursor.getColumnIndex("deadlinedate"));
                                    value = 1;
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        mHelper.close();
                        // An existing "others" or "leave" entry blocks the day with a message. Any
                        // other existing entry stores year, month and schedule type and opens
                        // viewbeatwisedistributor.
                        if (value == 1) {
                            if (value1.equals("others") || value1.equals("leave")){
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(net.norretia.me.sfasonsrep.R.layout.fillallfield, null);
                                TextView textView = (TextView) customToastroot.findViewById(net.norretia.me.sfasonsrep.R.id.textView1);
                                textView.setText("SORRY NO WORKING ON THIS DAY");
                                textView.setTypeface(tf);
                                textView.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();


                            }
                            else {

                                // Year and month are stored as plain strings, so March is "3", not
                                // "03".
                                SharedPreferences pref11 = getApplicationContext().getSharedPreferences("currentyearandmonth", 0);
                                SharedPreferences.Editor editor11 = pref11.edit();
                                editor11.putString("year", "" + year);
                                editor11.putString("month", "" + month);
                                editor11.commit();


                                SharedPreferences prefq = getApplicationContext().getSharedPreferences("typeofschedule", 0);
                                SharedPreferences.Editor editors = prefq.edit();
                                editors.putString("type", "1");
                                editors.commit();

                                Intent ddd = new Intent(expensepage.this, viewbeatwisedistributor.class);
                                startActivity(ddd);
                            }

                        }
                        else {

                            // No entry for the day yet: a dialog offers the work types. Each
                            // button sets expensesstring and reasonstring and starts insertrep,
                            // which posts the date stored at the start of this method.
                            final Dialog viewdialog;
                            viewdialog = new Dialog(expensepage.this);
                            viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            viewdialog.getWindow().getAttributes().windowAnimations = net.norretia.me.sfasonsrep.R.style.DialogAnimation;
                            viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            viewdialog.setContentView(net.norretia.me.sfasonsrep.R.layout.expensescalculationn);
                            viewdialog.setCancelable(true);
                            viewdialog.setCanceledOnTouchOutside(true);
                            TextView head=(TextView)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.heading);
                            head.setTypeface(tf);


                            TextView title=(TextView)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.title);
                            title.setText("Choose your type of work?");

                            Button outstation=(Button)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.outstation);
                            Button meeting=(Button)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.meeting);
                            Button exstation=(Button)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.exstation);
                            Button local=(Button)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.local);
                            Button leave=(Button)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.leave);
                            Button prom = (Button) viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.prom);
                            meeting.setTypeface(tf);
                            outstation.setTypeface(tf);
                            exstation.setTypeface(tf);
                            local.setTypeface(tf);
                            leave.setTypeface(tf);
                            title.setTypeface(tf);




                            // Promotional work asks for a reason in a second dialog that cannot be
                            // cancelled. Its In-Time button is hidden, so Done is the only way
                            // out, and Done always submits the typed text, even when it is empty.
                            prom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    viewdialog.dismiss();
                                    final Dialog dialog = new Dialog(expensepage.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(net.norretia.me.sfasonsrep.R.layout.resonfortourplan);
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    TextView head11 = (TextView) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.heading);
                                    head11.setTypeface(tf);

                                    final EditText title11 = (EditText) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.textvitg);
                                    head11.setTypeface(tf);
                                    head11.setText("CONFIRMATION");
                                    title11.setTypeface(tf);


                                    Button joinchat11 = (Button) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.ok);
                                    joinchat11.setTypeface(tf);
                                    Button taketest = (Button) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.close);
                                    taketest.setTypeface(tf);
                                    taketest.setText("Done");
                                    joinchat11.setText("In-Time");
                                    joinchat11.setVisibility(View.GONE);

                                    taketest.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();

                                            // Stores "1" under workid in the "workonoff"
                                            // preferences before the post; the meeting,
                                            // outstation, exstation and local paths do the same,
                                            // the leave path does not.
                                            SharedPreferences pref = getApplicationContext().getSharedPreferences("workonoff", 0);
                                            SharedPreferences.Editor editor2 = pref.edit();
                                            editor2.putString("workid","1");
                                            editor2.commit();


                                            dialog.dismiss();

                                            // Both fields must be set before execute, because
                                            // insertrep's getParams reads them only when Volley
                                            // builds the request body.
                                            expensesstring="Pr work/promotional";
                                            reasonstring= ""+title11.getText().toString();
                                            new insertrep().execute("");

                                        }
                                    });

                                    joinchat11.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });   dialog.show();


                                }
                            });
                            // Meeting follows the same reason-dialog flow as promotional work and
                            // sends the typed text as its reason.
                            meeting.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    viewdialog.dismiss();


                                    final Dialog dialog = new Dialog(expensepage.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(net.norretia.me.sfasonsrep.R.layout.resonfortourplan);
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    TextView head11 = (TextView) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.heading);
                                    head11.setTypeface(tf);

                                    final EditText title11 = (EditText) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.textvitg);
                                    head11.setTypeface(tf);
                                    head11.setText("CONFIRMATION");
                                    title11.setTypeface(tf);


                                    Button joinchat11 = (Button) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.ok);
                                    joinchat11.setTypeface(tf);
                                    Button taketest = (Button) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.close);
                                    taketest.setTypeface(tf);
                                    taketest.setText("Done");
                                    joinchat11.setText("In-Time");
                                    joinchat11.setVisibility(View.GONE);

                                    taketest.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferences pref = getApplicationContext().getSharedPreferences("workonoff", 0);
                                            SharedPreferences.Editor editor2 = pref.edit();
                                            editor2.putString("workid","1");
                                            editor2.commit();


                                            dialog.dismiss();

                                            expensesstring="meeting";
                                            reasonstring= ""+title11.getText().toString();
                                            new insertrep().execute("");

                                        }
                                    });

                                    joinchat11.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });       dialog.show();

                                }
                            });
                            // Outstation submits at once and sends its own type as the reason;
                            // exstation and local below work the same way.
                            outstation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    viewdialog.dismiss();

                                    SharedPreferences pref = getApplicationContext().getSharedPreferences("workonoff", 0);
                                    SharedPreferences.Editor editor2 = pref.edit();
                                    editor2.putString("workid","1");
                                    editor2.commit();


                                    viewdialog.dismiss();

                                    expensesstring="outstation";
                                    reasonstring= "outstation";
                                    new insertrep().execute("");

                                }
                            });exstation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    viewdialog.dismiss();

                                    SharedPreferences pref = getApplicationContext().getSharedPreferences("workonoff", 0);
                                    SharedPreferences.Editor editor2 = pref.edit();
                                    editor2.putString("workid","1");
                                    editor2.commit();


                                    viewdialog.dismiss();

                                    expensesstring="exstation";
                                    reasonstring= "exstation";
                                    new insertrep().execute("");
                                }
                            });


                            local.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    viewdialog.dismiss();

                                    SharedPreferences pref = getApplicationContext().getSharedPreferences("workonoff", 0);
                                    SharedPreferences.Editor editor2 = pref.edit();
                                    editor2.putString("workid","1");
                                    editor2.commit();


                                    viewdialog.dismiss();

                                    expensesstring="local";
                                    reasonstring= "local";
                                    new insertrep().execute("");

                                }
                            });
                            // Leave asks for a reason in the same kind of dialog as meeting, but
                            // leaves the "workonoff" preferences untouched.
                            leave.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    viewdialog.dismiss();
                                    final Dialog dialog = new Dialog(expensepage.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(net.norretia.me.sfasonsrep.R.layout.resonfortourplan);
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    TextView head11 = (TextView) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.heading);
                                    head11.setTypeface(tf);

                                    final EditText title11 = (EditText) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.textvitg);
                                    head11.setTypeface(tf);
                                    head11.setText("CONFIRMATION");
                                    title11.setTypeface(tf);


                                    Button joinchat11 = (Button) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.ok);
                                    joinchat11.setTypeface(tf);
                                    Button taketest = (Button) dialog.findViewById(net.norretia.me.sfasonsrep.R.id.close);
                                    taketest.setTypeface(tf);
                                    taketest.setText("Done");
                                    joinchat11.setText("In-Time");
                                    joinchat11.setVisibility(View.GONE);

                                    taketest.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();

                                            expensesstring="leave";
                                            reasonstring= ""+title11.getText().toString();
                                            new insertrep().execute("");

                                        }
                                    });

                                    joinchat11.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });dialog.show();

                                }
                            });

                            viewdialog.show();
                        }

                    }

                }
                else {
                    // More than 35 days ahead: only a message is shown, and the stored date stays
                    // in preferences.
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(net.norretia.me.sfasonsrep.R.layout.fillallfield, null);
                    TextView textView = (TextView) customToastroot.findViewById(net.norretia.me.sfasonsrep.R.id.textView1);
                    textView.setText("Tour plan cannot be done more then 35 days....");
                    textView.setTypeface(tf);
                    textView.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(Toast.LENGTH_LONG);
                    customtoast.show();
                }

            } catch (ParseException e) {
                // Reached when either date fails to parse, such as the "0" default; the tap then
                // ends without any message.
                e.printStackTrace();
            }


            Log.e("Selected date", date_month_year);
            try {
                // Parsed only for the log line; a ParseException is printed and otherwise ignored.
                Date parsedDate = dateFormatter.parse(date_month_year);
                Log.d(tag, "Parsed Date: " + parsedDate.toString());

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        public int getCurrentDayOfMonth() {
            return currentDayOfMonth;
        }

        private void setCurrentDayOfMonth(int currentDayOfMonth) {
            this.currentDayOfMonth = currentDayOfMonth;
        }
        public void setCurrentWeekDay(int currentWeekDay) {
            this.currentWeekDay = currentWeekDay;
        }
        public int getCurrentWeekDay() {
            return currentWeekDay;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * totallength is the row count of the last server response, set by viewhomeworkretrieve and by
     * the export tasks; printMonth only looks for BLUE days when it is non-zero. The three
     * checkingequal fields are scratch values for getView's cursor loop.
     */
    int totallength=0;String checkingequal="0";String checkingequal1="0";String checkingequal122="0";

    /**
     * Fetches every stored day entry for the rep, replaces the local table with them and rebuilds
     * the grid. doInBackground only queues the Volley request; Volley delivers the response on the
     * main thread, so the table writes and all UI work happen in the listener, not in this task's
     * return path.
     */
    class viewhomeworkretrieve extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable by the user; the response listener and the error listener below
            // dismiss it.
            mProgressDialog = new ProgressDialog(expensepage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The "id" value is the rep id sent with the requests in this class, "0" if none is
            // stored.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
            // 0 - for private mode
            try {
                // getActualMaximum gives the real length of the month, for example 29 for February
                // 2024.
                Calendar cal = new GregorianCalendar(year, month - 1, 1);
                daysInMonthw = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Counts Sundays so noofexceptsunday holds the other days: March 2024 has 31 days with
            // Sundays on the 3rd, 10th, 17th, 24th and 31st, giving 26.
            int countsunday = 0;
            try {
                Calendar cal = Calendar.getInstance();
                // Month and year are set first, and DAY_OF_MONTH is set before each read, so the
                // lenient calendar lands on the intended date whatever today's date is.
                cal.set(Calendar.MONTH, month - 1);
                cal.set(Calendar.YEAR, year);
                for (int day = 1; day <= daysInMonthw; day++) {
                    cal.set(Calendar.DAY_OF_MONTH, day);

                    //The index starting from 1 i.e 1 for Sunday and 7 for Saturday
                    if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK))
                        countsunday++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            noofexceptsunday=daysInMonthw-countsunday;

            // The request carries only the rep id, no month, so month navigation reuses the rows
            // stored here without fetching again.
            String urlJsonArry1 = getResources().getString(R.string.FEPREPORT)+"expensescalendarview_new.php?rep_id="+pref.getString("id", "0");
            System.out.println("urlJsonArry-----"+urlJsonArry1);
            try {

                // A JsonArrayRequest built from a URL alone is a GET; the listener expects a JSON
                // array of objects.
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {

                                    jsonResponse = "";
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    // Parsing json array response
                                    // loop through each json object
                                    totallength=response.length();
                                    mHelper=new custnewpincodepincode22sqlieforbulksms(expensepage.this);

                                    // Gets the data repository in write mode
                                    dataBase = mHelper.getWritableDatabase();
                                    // A reload after a save numbers its rows from 1 again, so the old rows go first.
                                    dataBase.delete("sqlieforhomewosrktabl1ge", null, null);
                                    // j is the loop index and also the source of each row's
                                    // number, j + 1, so rows are numbered from 1 in response
                                    // order.
                                    int  j=0;
                                    String sql = "INSERT INTO "
                                            + "sqlieforhomewosrktabl1ge"
                                            + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);";
                                    // One compiled statement is reused for every row, with
                                    // clearBindings resetting it; the transaction around the loop
                                    // makes all the inserts land together.
                                    SQLiteStatement statement = dataBase.compileStatement(sql);
                                    dataBase.beginTransaction();
                                    for (; j < response.length(); j++) {

                                        JSONObject person = (JSONObject) response
                                                .get(j);
                                        statement.clearBindings();
                                        statement.bindString(1, ""+(j+1));
                                        // Each object must have leaveapplieddate, callcount and
                                        // expenses. A missing key throws JSONException, which the
                                        // catch below turns into the "Problem with internet..."
                                        // message.
                                        statement.bindString(2, person.getString("leaveapplieddate"));
                                        statement.bindString(3, ""+person.getString("callcount"));
                                        statement.bindString(4, "");
                                        statement.bindString(5, "");
                                        statement.bindString(6, "");
                                        statement.bindString(7, "");
                                        statement.bindString(8, "");
                                        statement.bindString(9, ""+person.getString("callcount"));
                                        statement.bindString(10, ""+person.getString("leaveapplieddate"));
                                        statement.bindString(11, ""+person.getString("expenses"));
                                        statement.bindString(12, "0");
                                        statement.bindString(13, ""+person.getString("callcount"));
                                        statement.execute();



                                    }




                                    // Marking the transaction successful before endTransaction
                                    // commits the inserts; endTransaction without that mark rolls
                                    // all of them back.
                                    dataBase.setTransactionSuccessful();
                                    dataBase.endTransaction();
                                    mHelper.close();
                                    // An empty response still builds the grid, so the month
                                    // appears with no coloured days, alongside the message.
                                    if (totallength==0){
                                        mProgressDialog.dismiss();
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(net.norretia.me.sfasonsrep.R.layout.fillallfield, null);
                                        TextView textView = (TextView) customToastroot.findViewById(net.norretia.me.sfasonsrep.R.id.textView1);
                                        textView.setText("NO DATA AVAILBLE TO DISPLAY");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(Toast.LENGTH_LONG);
                                        customtoast.show();

                                        adapter = new GridCellAdapter(getApplicationContext(),
                                                net.norretia.me.sfasonsrep.R.id.calendar_day_gridcell, month, year);
                                        adapter.notifyDataSetChanged();
                                        calendarView.setAdapter(adapter);

                                    }
                                    else {
                                        // Rows were stored, so the grid is built through
                                        // ShowAllContent.
                                        ShowAllContent();


                                    }

                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(net.norretia.me.sfasonsrep.R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(net.norretia.me.sfasonsrep.R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(net.norretia.me.sfasonsrep.R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(net.norretia.me.sfasonsrep.R.id.textView1);
                        textView.setText("Problem with internet...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();

                    }
                }
                );

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * Builds the grid for the current month and year; the new adapter's getView reads the rows
         * just inserted.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();

            adapter = new GridCellAdapter(getApplicationContext(),
                    net.norretia.me.sfasonsrep.R.id.calendar_day_gridcell, month, year);
            adapter.notifyDataSetChanged();
            calendarView.setAdapter(adapter);
        }}

    /**
     * The list that approveddoctor fills and ItemAdapter shows. ItemAdapter keeps this same list
     * object as its arraylistData, so clearing or filling it here changes what an attached adapter
     * shows.
     */
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();

    /**
     * The date that checkingpreviousdate and inseremark send to the server; it starts empty.
     */
    String yesterday="";
    /**
     * Asks the server about the previous day's entry. Depending on the answer it demands a reason,
     * refuses access, or offers the planning choices for the stored "callplannerdate" date.
     */
    class checkingpreviousdate  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(expensepage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
            // Uses a new Volley queue of its own rather than AppController's shared queue.
            String urlJsonArry1 = getResources().getString(R.string.FEPREPORT)+"checklessthenfivedoctors.php?repid="+pref.getString("id", "0")+
                    "&leaveapplieddate="+yesterday;
            try {

                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";

                                    // loop through each json object
                                    for (int j = 0; j < response.length(); j++) {
                                        JSONObject person = (JSONObject) response
                                                .get(j);
                                        checkpreviousdate=person.getString("data");

                                        ShowAllContent();
                                    }





                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                    // A parse failure closes the activity after the message; the
                                    // network error path below does the same.
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("Problem with internet...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();
                        finish();

                    }
                }
                );

                // Adding request to volley request queue
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * Dismisses the progress dialog, then branches on checkpreviousdate: "Failure", "No date",
         * or any other value.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();
            // "Failure" opens a reason dialog that cannot be cancelled; it is closed through its
            // close button or by inseremark after a successful post.
            if (checkpreviousdate.equals("Failure")){




                fgr = new Dialog(expensepage.this);
                fgr.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fgr.getWindow().getAttributes().windowAnimations = net.norretia.me.sfasonsrep.R.style.DialogAnimation;
                fgr.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                fgr.setContentView(net.norretia.me.sfasonsrep.R.layout.reasonforlessdr);
                fgr.setCancelable(false);
                fgr.setCanceledOnTouchOutside(false);

                heading = (EditText) fgr.findViewById(net.norretia.me.sfasonsrep.R.id.title);
                heading.setTypeface(tf);
                TextView headings = (TextView) fgr.findViewById(net.norretia.me.sfasonsrep.R.id.heading);
                heading.setTypeface(tf);
                headings.setTypeface(tf);

                Button joinchat21 =(Button)fgr. findViewById(net.norretia.me.sfasonsrep.R.id.ok);
                joinchat21.setTypeface(tf);

                Button taketestss =(Button) fgr.findViewById(net.norretia.me.sfasonsrep.R.id.close);
                taketestss.setTypeface(tf);
                taketestss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fgr.dismiss();

                    }
                });

                joinchat21.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick( View v) {
                        // An empty reason is refused with a message and the dialog stays open; any
                        // other text starts inseremark.
                        if (heading.getText().toString().equals("")){
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(net.norretia.me.sfasonsrep.R.layout.fillallfield, null);
                            TextView textView = (TextView) customToastroot.findViewById(net.norretia.me.sfasonsrep.R.id.textView1);
                            textView.setText("TYPE REASON FOR DR VISIT LESS THEN 5 ON PREVIOUS DATE");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                        }
                        else {
                            new inseremark().execute("");
                        }


                    }
                });


                fgr.show();



            }
            else if (checkpreviousdate.equals("No date")){
                final Dialog viewdialog;
                viewdialog = new Dialog(expensepage.this);
                viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                viewdialog.getWindow().getAttributes().windowAnimations = net.norretia.me.sfasonsrep.R.style.DialogAnimation;
                viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewdialog.setContentView(net.norretia.me.sfasonsrep.R.layout.confirmationbox);
                viewdialog.setCancelable(false);
                viewdialog.setCanceledOnTouchOutside(false);


                TextView head=(TextView)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.heading);
                head.setTypeface(tf);
                TextView title=(TextView)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.title);
                head.setTypeface(tf);


                head.setText("ACCESS DENIED");
                title.setText("SORRY PREVIOUS DATE HAS NOT BEEN FILLED.");
                title.setTypeface(tf);


                Button taketest =(Button) viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.ok);
                taketest.setTypeface(tf);
                Button joinchat =(Button) viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.close);
                joinchat.setTypeface(tf);
                joinchat.setText("OK");
                taketest.setText("Yes");
                taketest.setVisibility(View.INVISIBLE);

                joinchat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewdialog.dismiss();
                    }
                });

                taketest.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewdialog.dismiss();

                    }
                });


                viewdialog.show();




            }

            else {



                // Any other value checks the local table for the stored planning date; a match
                // offers VISIT or SCHEDULE, and no match offers the work types.
                SharedPreferences preff = getApplicationContext().getSharedPreferences("callplannerdate", 0);
                // 0 - for private mode

                String  assignid=preff.getString("date", "0");

                mHelper=new custnewpincodepincode22sqlieforbulksms(expensepage.this);
                dataBase =mHelper.getWritableDatabase();
                String query="SELECT * FROM sqlieforhomewosrktabl1ge";
                int ddddd=0;
                // ddddd becomes 1 if any row's assignid equals the stored date.
                Cursor 	 cursor = dataBase.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {

                        if (cursor.getString(cursor.getColumnIndex("assignid")).equals(assignid)){
                            ddddd=1;
                        }

                    } while (cursor.moveToNext());
                }

                if (ddddd==1){

                    final Dialog viewdialog;
                    viewdialog = new Dialog(expensepage.this);
                    viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog.getWindow().getAttributes().windowAnimations = net.norretia.me.sfasonsrep.R.style.DialogAnimation;
                    viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog.setContentView(net.norretia.me.sfasonsrep.R.layout.confirmationbox);
                    viewdialog.setCancelable(true);
                    viewdialog.setCanceledOnTouchOutside(true);


                    TextView head=(TextView)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.heading);
                    head.setTypeface(tf);
                    TextView title=(TextView)viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.title);
                    head.setTypeface(tf);


                    head.setText("CONFIRMATION");
                    title.setText("DOCTOR CALL PLANNER TYPE");
                    title.setTypeface(tf);


                    Button taketest =(Button) viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.ok);
                    taketest.setTypeface(tf);
                    Button joinchat =(Button) viewdialog.findViewById(net.norretia.me.sfasonsrep.R.id.close);
                    joinchat.setTypeface(tf);
                    joinchat.setText("VISIT");
                    taketest.setText("SCHEDULE");

                    // VISIT stores year, month and schedule type "1". SCHEDULE also stores nearby
                    // "1" and latitude and longitude "0". Neither button starts another screen.
                    joinchat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog.dismiss();
                            SharedPreferences pref = getApplicationContext().getSharedPreferences("currentyearandmonth", 0);
                            SharedPreferences.Editor editor1 = pref.edit();
                            editor1.putString("year",""+year);
                            editor1.putString("month",""+month);
                            editor1.commit();


                            SharedPreferences prefq = getApplicationContext().getSharedPreferences("typeofschedule", 0);
                            SharedPreferences.Editor editors = prefq.edit();
                            editors.putString("type","1");
                            editors.commit();
                        }
                    });

                    taketest.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            viewdialog.dismiss();
                            SharedPreferences prefq = getApplicationContext().getSharedPreferences("typeofschedule", 0);
                            SharedPreferences.Editor editors = prefq.edit();
                            editors.putString("nearby","1");
                            editors.putString("type","1");
                            editors.putString("latitude","0");
                            editors.putString("longitude","0");
                            editors.commit();

                            SharedPreferences pref = getApplicationContext().getSharedPreferences("currentyearandmonth", 0);
                            SharedPreferences.Editor editor1 = pref.edit();
                            editor1.putString("year",""+year);
                            editor1.putString("month",""+month);
                            editor1.commit();


                        }
                    });


                    viewdialog.show();


                }
                else {
                    // No entry yet: the same work-type choices as in GridCellAdapter.onClick,
                    // except that meeting and leave submit at once, leave with the fixed reason
                    // "Urgent leave.", and there is no promotional button.
                    final Dialog viewdialog;
                    viewdialog = new Dialog(expensepage.this);
                    viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    viewdialog.setContentView(R.layout.expensescalculationn);
                    viewdialog.setCancelable(true);
                    viewdialog.setCanceledOnTouchOutside(true);
                    TextView head=(TextView)viewdialog.findViewById(R.id.heading);
                    head.setTypeface(tf);


                    TextView title=(TextView)viewdialog.findViewById(R.id.title);
                    title.setText("Choose your type of work?");

                    Button outstation=(Button)viewdialog.findViewById(R.id.outstation);
                    Button meeting=(Button)viewdialog.findViewById(R.id.meeting);
                    Button exstation=(Button)viewdialog.findViewById(R.id.exstation);
                    Button local=(Button)viewdialog.findViewById(R.id.local);
                    Button leave=(Button)viewdialog.findViewById(R.id.leave);
                    meeting.setTypeface(tf);
                    outstation.setTypeface(tf);
                    exstation.setTypeface(tf);
                    local.setTypeface(tf);
                    leave.setTypeface(tf);
                    title.setTypeface(tf);

                    meeting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            viewdialog.dismiss();

                            SharedPreferences pref = getApplicationContext().getSharedPreferences("workonoff", 0);
                            SharedPreferences.Editor editor2 = pref.edit();
                            editor2.putString("workid","1");
                            editor2.commit();


                            viewdialog.dismiss();

                            expensesstring="meeting";
                            reasonstring= "meeting";
                            new insertrep().execute("");

                        }
                    });
                    outstation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            viewdialog.dismiss();

                            SharedPreferences pref = getApplicationContext().getSharedPreferences("workonoff", 0);
                            SharedPreferences.Editor editor2 = pref.edit();
                            editor2.putString("workid","1");
                            editor2.commit();


                            viewdialog.dismiss();

                            expensesstring="outstation";
                            reasonstring= "outstation";
                            new insertrep().execute("");

                        }
                    });exstation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            viewdialog.dismiss();

                            SharedPreferences pref = getApplicationContext().getSharedPreferences("workonoff", 0);
                            SharedPreferences.Editor editor2 = pref.edit();
                            editor2.putString("workid","1");
                            editor2.commit();


                            viewdialog.dismiss();

                            expensesstring="exstation";
                            reasonstring= "exstation";
                            new insertrep().execute("");
                        }
                    });


                    local.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewdialog.dismiss();

                            SharedPreferences pref = getApplicationContext().getSharedPreferences("workonoff", 0);
                            SharedPreferences.Editor editor2 = pref.edit();
                            editor2.putString("workid","1");
                            editor2.commit();


                            viewdialog.dismiss();

                            expensesstring="local";
                            reasonstring= "local";
                            new insertrep().execute("");

                        }
                    });
                    leave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            viewdialog.dismiss();

                            expensesstring="leave";
                            reasonstring= "Urgent leave.";
                            new insertrep().execute("");

                        }
                    });

                    viewdialog.show();
                }

            }

        }}

    /**
     * Posts the reason typed in the fgr dialog for the date held in yesterday. On success it shows
     * a message and closes fgr; on a network error fgr stays open for another try.
     */
    class inseremark  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(expensepage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // updateremark only queues the request; the text box is read later, when Volley builds
            // the body.
            updateremark();
            return null;
        }


        private void updateremark() {

            StringRequest postRequest = new StringRequest(Request.Method.POST,getResources().getString(R.string.FEPREPORT)+"insertremarkforlessdr.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                            textView.setText("Problem with internet...");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                            mProgressDialog.dismiss();
                        }

                    }


            ) {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<String, String>();
                    SharedPreferences pref=getApplicationContext().getSharedPreferences("logcheck",0);

                    params.put("repid",pref.getString("id", "0"));
                    params.put("leaveapplieddate",yesterday);
                    // Reads the text box at send time, so fgr and heading must already exist; this
                    // task is only started from fgr's OK button.
                    params.put("reason",heading.getText().toString());
                    return params;
                }
            };

            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(postRequest);

        }
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
            textView.setText("Reason made successfully");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();
            fgr.dismiss();
        }
    }

    /**
     * Posts the chosen work type and reason for the stored planning date. On success, leave,
     * meeting and promotional work reload the calendar, and the other types open
     * viewbeatwisedistributor.
     */
    class insertrep  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(expensepage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            updatedevice();
            return null;
        }


        private void updatedevice() {

            StringRequest postRequest = new StringRequest(Request.Method.POST,getResources().getString(R.string.FEPREPORT)+"checkingaddleaveleave.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {


                            ShowAllContent();

                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                            textView.setText("Problem with internet...");
                            textView.setTypeface(tf);
                            textView.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(Toast.LENGTH_LONG);
                            customtoast.show();
                            mProgressDialog.dismiss();





                        }

                    }


            ) {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<String, String>();
                    SharedPreferences pref=getApplicationContext().getSharedPreferences("logcheck",0);


                    params.put("repid",pref.getString("id", null));
                    SharedPreferences pref4=getApplicationContext().getSharedPreferences("callplannerdate",0);
                    // The date stored by the last cell tap, for example "2024-03-05", or "0" if
                    // none is stored.
                    String currentday = pref4.getString("date", "0");
                    params.put("leaveapplieddate",""+currentday);
                    params.put("reason",reasonstring);
                    params.put("expenses",expensesstring);

                    System.out.println("params--"+params);
                    return params;
                }
            };

            // Goes through AppController's shared queue; the response listener runs ShowAllContent
            // and the error listener shows the internet message.
            AppController.getInstance().addToRequestQueue(postRequest);

        }
        private void ShowAllContent() {


            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
            textView.setText("Applied successfully..");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();

            // Leave, meeting and promotional work stay on this screen and fetch the table again,
            // so the newly marked day shows its colour. Outstation, exstation and local go on to
            // viewbeatwisedistributor.
            if (expensesstring.equals("leave") || expensesstring.equals("meeting") || expensesstring.equals("Pr work/promotional")){
                new viewhomeworkretrieve().execute("");
            }

            else {

                Intent ddd = new Intent(expensepage.this, viewbeatwisedistributor.class);
                startActivity(ddd);
            }


        }
    }

    /**
     * Loads the report for the stored "callplannerdate" value into the list: a month summary when
     * valuesent is 1, and a single day's entries otherwise.
     */
    class approveddoctor  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(expensepage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);

            SharedPreferences pref3 = getApplicationContext().getSharedPreferences("callplannerdate", 0);
            String  assignid=pref3.getString("date", "0");


            String urlJsonArry1 = "";
            // valuesent 1 sends the month form, for example wp_date=2024-03; any other value sends
            // a day, for example wp_date=2024-03-05.
            if (valuesent==1){
                urlJsonArry1 = getResources().getString(R.string.FEPREPORT)+"dailyreportcals_new.php?rep_id="+pref.getString("id", "0")+
                        "&wp_date="+assignid;
            }
            else {
                urlJsonArry1 = getResources().getString(R.string.FEPREPORT)+"dailyreportcals.php?rep_id="+pref.getString("id", "0")+
                        "&wp_date="+assignid;
            }



            System.out.println("urlJsonArry1--"+urlJsonArry1);
            try {

                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // Parsing json array response
                                    // loop through each json object
                                    totallength1 = response.length();

                                    // Cleared before refilling; an adapter attached earlier shares
                                    // this list.
                                    arrlistItems.clear();

                                    for (int j = 0; j < response.length(); j++) {
                                        JSONObject person = (JSONObject) response
                                                .get(j);

                                        // What each field means depends on the mode. Month mode
                                        // shows wp_dc_id as the date, pro_name as total calls and
                                        // doctor_name as order count. Day mode shows doctor_name
                                        // as the customer and pro_name as the product. Both modes
                                        // show the distributor and beat names and the ptr value.
                                        String date = person.getString("wp_dc_id");
                                        String namevv = ""+person.getString("doctor_name");
                                        String total = "Distributor name : "+person.getString("stockist_name")+"\n"+"Beat name : "+person.getString("name");


                                        String totalcal = person.getString("pro_name");
                                        String totalper = person.getString("ptr");

                                        scheduleItemBean persons = new scheduleItemBean();
                                        if (valuesent==1){
                                            persons.setItemName("Date : "+date);
                                            persons.setItemName1(total);
                                            persons.setItemName2("Total Calls : "+totalcal+"\n"+"Order count : "+namevv);
                                            persons.setItemName3("Total pob value : "+totalper);
                                        }
                                        else {
                                            persons.setItemName("Customer : "+namevv);
                                            persons.setItemName1(total);
                                            persons.setItemName2("Product name : "+totalcal);
                                            persons.setItemName3("Total pob value : "+totalper);
                                        }


                                        arrlistItems.add(persons);

                                    }





                                    // An empty response hides the list; arrlistItems has already
                                    // been cleared above.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(
                                                R.layout.fillallfield, null);
                                        TextView text = (TextView) customToastroot
                                                .findViewById(R.id.textView1);
                                        text.setText("No Report  has been found...");
                                        text.setTypeface(tf);
                                        text.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast
                                                .setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(Toast.LENGTH_LONG);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        listview.setVisibility(View.GONE);



                                    }

                                    else {
                                        listview.setVisibility(View.VISIBLE);
                                        ShowAllContent();
                                    }



                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                    // A parse failure closes the activity after the message, and a
                                    // network error below does the same.
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("Problem with internet...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();
                        finish();

                    }
                }
                );

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }
        /**
         * A new ItemAdapter is built for each result; it wraps arrlistItems itself and takes a
         * snapshot of it for filtering.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();

            adapter1 = new ItemAdapter(expensepage.this, arrlistItems);

            adapter1.notifyDataSetChanged();

            listview.setAdapter(adapter1);

        }}
    /**
     * Shows scheduleItemBean rows in four text views. getView reads arraylistData, which is the
     * list object passed in, while arraylist is a copy taken at construction for filter to restore
     * from.
     */
    public class ItemAdapter extends BaseAdapter {




        public class ViewHolder {
            TextView txtItemName;
            ImageView imgvCheck;
            TextView txtItemName0,idval,totalamo;

            ImageView txtItemName2;
        }

        private ArrayList<scheduleItemBean> arraylist;


        public List<scheduleItemBean> arraylistData = null;

        private LayoutInflater inflater;

        private Context mContext;


        /**
         * The copy taken here is the fixed source for filter; later changes to the passed list do
         * not reach it.
         */
        public ItemAdapter(Context context,List<scheduleItemBean> arrlist) {
            mContext = context;
            arraylistData  = arrlist;
            inflater = LayoutInflater.from(mContext);
            this.arraylist = new ArrayList<scheduleItemBean>();
            this.arraylist.addAll(arraylistData);
        }

        @Override
        public int getCount() {
            return arraylistData .size();
        }

        @Override
        public scheduleItemBean getItem(int position) {
            return arraylistData .get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Views are looked up once per newly inflated row and kept in its tag, so a recycled
            // row skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();

                // Inflated with a null parent, so the root's layout_ attributes from the row
                // layout are not applied.
                convertView = inflater.inflate(
                        R.layout.favadadistrubutorview, null);


                holder.txtItemName = (TextView) convertView
                        .findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(tf);


                holder.txtItemName0 = (TextView) convertView
                        .findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(tf);




                holder.idval = (TextView) convertView
                        .findViewById(R.id.idval);
                holder.idval.setTypeface(tf);

                holder.totalamo = (TextView) convertView
                        .findViewById(R.id.totalamo);
                holder.totalamo.setTypeface(tf);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Any exception while filling a row is printed, and the row keeps whatever its text
            // views already held.
            try {
                scheduleItemBean itemBean= (scheduleItemBean) arraylistData.get(position);


                holder.txtItemName.setText(itemBean.getItemName1());
                holder.txtItemName0.setText(itemBean.getItemName());
                holder.idval.setText(itemBean.getItemName2());
                holder.totalamo.setText(itemBean.getItemName3());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        // Filter Class
        public void filter(String charText) {
            // Case-insensitive substring match on getItemName against the snapshot; empty text
            // restores every item. Example: "date : 2024" matches "Date : 2024-03-05". Because
            // arraylistData is the caller's list, filtering also changes that list.
            charText = charText.toLowerCase();
            arraylistData .clear();
            if (charText.length() == 0) {
                arraylistData .addAll(arraylist);
            } else {
                for (scheduleItemBean countryitem : arraylist) {
                    if (countryitem.getItemName().toLowerCase()
                            .contains(charText)) {
                        arraylistData .add(countryitem);
                    }
                }
            }
            notifyDataSetChanged();
        }

    }



    private TextView currentMonth;
    private ImageView prevMonth;
    private ImageView nextMonth;
    private GridView calendarView;
    private Button selectedDayMonthYearButton;TextView officeleave;

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * printMonth compares own-month days against the first totalstoreddate entries of datearray;
     * onCreate and both arrows reset the count to 0.
     */
    int totalstoreddate=0;
    String[] datearray;

    public boolean contains(String str, String searchStr)
    {
        // Null-tolerant, case-insensitive substring test: a null str is treated as having no text,
        // and a null searchStr matches every str. Example: contains("Leave", "LEA") is true.
        String search = searchStr == null ? "" : searchStr;
        return (str == null ? "" : str).toLowerCase().contains(search.toLowerCase());
    }
    /**
     * Data-cell format: bold 10-point Arial, wrapped, centred both ways, medium black border. true
     * gives green text and false red text. Each call builds a new format object.
     */
    public WritableCellFormat createFormatCellStatus(boolean praesentStatus) throws WriteException {
        Colour colour = null;
        if (praesentStatus) {
            colour = Colour.GREEN;
        } else {
            colour = Colour.RED;
        }

        WritableFont writableFont = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
        WritableCellFormat result = new WritableCellFormat(writableFont);
        result.setWrap(true);
        result.setAlignment(Alignment.CENTRE);
        result.setVerticalAlignment(VerticalAlignment.CENTRE);
        result.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return result;
    }

    /**
     * Header-cell format: black text with a medium green border; the argument is not used.
     */
    public WritableCellFormat createFormatCellStatus2(boolean praesentSto) throws WriteException {
        Colour colour = Colour.BLACK;

        WritableFont writableFont = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
        WritableCellFormat result = new WritableCellFormat(writableFont);
        result.setWrap(true);
        result.setAlignment(Alignment.CENTRE);
        result.setVerticalAlignment(VerticalAlignment.CENTRE);
        result.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.GREEN);
        return result;
    }
    /**
     * Red text with a black border, used to pick out favourite flags and mobile numbers; the
     * argument is not used.
     */
    public WritableCellFormat createFormatCellStatus3(boolean praesentStatus) throws WriteException {
        Colour colour = Colour.RED;

        WritableFont writableFont = new WritableFont(WritableFont.createFont("Arial"), 10, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, colour);
        WritableCellFormat result = new WritableCellFormat(writableFont);
        result.setWrap(true);
        result.setAlignment(Alignment.CENTRE);
        result.setVerticalAlignment(VerticalAlignment.CENTRE);
        result.setBorder(Border.ALL, BorderLineStyle.MEDIUM, Colour.BLACK);
        return result;
    }
    /**
     * Downloads the month's tour-plan rows and writes them to a spreadsheet at file: one row per
     * object under a header row, then the workbook is written and closed.
     */
    class tpexcelreporting extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(expensepage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
            String  repid=pref.getString("id", "0");
            String urlJsonArry1="";
            // Pads the month and sends it as a date prefix inside the year parameter: year 2024
            // with month 3 gives year=2024-03-.
            if (("" + month).length() == 1) {
                urlJsonArry1=getResources().getString(R.string.FEPREPORT)+"tpplanexceldown22.php?rep_id="+repid+
                        "&year="+year+"-0"+month+"-";
            }
            else {
                urlJsonArry1=getResources().getString(R.string.FEPREPORT)+"tpplanexceldown22.php?rep_id="+repid+
                        "&year="+year+"-"+month+"-";
            }


            try {

                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";


                                    // Parsing json array response
                                    // loop through each json object
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    totallength = response.length();
                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    try {
                                        // Creates the workbook at file with the English locale;
                                        // sheet 0 is named "First Sheet".
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet("First Sheet", 0);

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    new Label(0, 0, "DATE"); // column and row
                                    new Label(1, 0, "STATION");
                                    new Label(2, 0, "PLANNED");
                                    new Label(3, 0, "VISITED");
                                    new Label(4, 0, "PENDING");
                                    new Label(5, 0, "UNAVAILABLE");
                                    new Label(6, 0, "REASON FOR LESS DR VISIT");
                                    for (int k = 0; k < response.length(); k++) {

                                        JSONObject person = (JSONObject) response
                                                .get(k);


                                        String listp = person.getString("leaveapplieddate");
                                        String liss = person.getString("expenses");
                                        String listm1 = person.getString("planned");
                                        String listm11 = person.getString("visited");
                                        String listm = person.getString("pending");
                                        String listm12 = person.getString("unav");
                                        String listm13 = person.getString("reason");

                                        try {
                                            // Object k goes to sheet row k + 1, because row 0
                                            // holds the headers. Columns 0 to 6 hold date,
                                            // station, planned, visited, pending, unavailable and
                                            // reason, all upper-cased.
                                            sheet.addCell(new Label(1, k + 1, liss.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(0, k + 1, listp.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(2, k + 1, listm1.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(3, k + 1, listm11.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(4, k + 1, listm.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(5, k + 1, listm12.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(6, k + 1, listm13.toUpperCase(), createFormatCellStatus(true)));

                                            // header row
                                            sheet.addCell(new Label(0, 0, "DATE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(1, 0, "STATION", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(2, 0, "PLANNED", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(3, 0, "VISITED", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(4, 0, "PENDING", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(5, 0, "UNAVAILABLE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(6, 0, "REASON FOR LESS DR VISIT", createFormatCellStatus2(true)));

                                        } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }


                                    }


                                    // An empty response only shows a message; the workbook is not
                                    // written.
                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView.setText("SORRY NO REPORT TO DOWNLOAD");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(Toast.LENGTH_LONG);
                                        customtoast.show();
                                    } else {
                                        ShowAllContent();


                                    }


                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("No data available...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();

                    }
                }
                );

                // Adding request to volley request queue
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        /**
         * The success message is shown first, then the workbook is written and closed; write must
         * come before close, because close finishes the file.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
            textView.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();

            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                try {
                    workbook.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (WriteException e) {
                e.printStackTrace();
            }


        }}


    /**
     * Downloads the month's doctor visits for the rep and writes name, pincode, qualification,
     * place, favourite flag and visited date to a spreadsheet at file.
     */
    class excelreporting extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(expensepage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
            String  repid=pref.getString("id", "0");
            String urlJsonArry1="";
            // Months 1 to 9 are sent with a leading zero, so March 2024 sends month=03&year=2024.
            if (("" + month).length() == 1) {
                urlJsonArry1=getResources().getString(R.string.FEPREPORT)+"downloadexcelreportcolourformat.php?repid="+repid+"&month="+
                        "0"+month+"&year="+year;
            }
            else {
                urlJsonArry1=getResources().getString(R.string.FEPREPORT)+"downloadexcelreportcolourformat.php?repid="+repid+"&month="+month+"&year="+year;
            }


            try {

                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";


                                    // Parsing json array response
                                    // loop through each json object
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    totallength = response.length();
                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    try {
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet("First Sheet", 0);

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    new Label(0, 0, "DR NAME"); // column and row
                                    new Label(1, 0, "DR PINCODE");
                                    new Label(2, 0, "QUALIFICATION");
                                    new Label(3, 0, "ADDRESS");
                                    new Label(4, 0, "SCHEDULED DATE");
                                    new Label(5, 0, "REPORTED DATE");

                                    for (int k = 0; k < response.length(); k++) {

                                        JSONObject person = (JSONObject) response
                                                .get(k);


                                        String listp = person.getString("doctor_name");
                                        String liss = person.getString("doc_pincode");
                                        String listm1 = person.getString("doc_qualification");
                                        String listm11 = person.getString("area_name");
                                        String bbbb1 = person.getString("favourite");
                                        String listm = person.getString("reporteddate");

                                        try {
                                            sheet.addCell(new Label(1, k + 1, liss.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(0, k + 1, listp.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(2, k + 1, listm1.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(3, k + 1, listm11.toUpperCase(), createFormatCellStatus(true)));

                                            // A favourite value of "0" writes NOT FAVOURITE in the
                                            // green data format; any other value writes FAVOURITE
                                            // in red.
                                            if (bbbb1.equals("0")){
                                                sheet.addCell(new Label(4, k + 1, "NOT FAVOURITE", createFormatCellStatus(true)));
                                            }
                                            else {
                                                sheet.addCell(new Label(4, k + 1, "FAVOURITE", createFormatCellStatus3(true)));
                                            }


                                            sheet.addCell(new Label(5, k + 1, listm.toUpperCase(), createFormatCellStatus(true)));

                                            // header row
                                            sheet.addCell(new Label(0, 0, "DR NAME", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(1, 0, "DR PINCODE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(2, 0, "QUALIFICATION", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(3, 0, "PLACE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(4, 0, "FAVOURITE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(5, 0, "VISITED DATE", createFormatCellStatus2(true)));

                                        } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }


                                    }


                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView.setText("SORRY NO REPORT TO DOWNLOAD");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(Toast.LENGTH_LONG);
                                        customtoast.show();
                                    } else {
                                        ShowAllContent();


                                    }


                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("No data available...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();

                    }
                }
                );

                // Adding request to volley request queue
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
            textView.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();

            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                try {
                    workbook.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (WriteException e) {
                e.printStackTrace();
            }


        }}
    /**
     * Downloads a per-doctor day count for the month and writes name, days, favourite flag and
     * place to a spreadsheet at file.
     */
    class excelreporting2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(expensepage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
            String  repid=pref.getString("id", "0");
                    String monthval="";
                    if (month<=9){
                        monthval="0"+month;
                    }
                    else {
                        monthval=""+month;
                    }

                    // status is sent as a query parameter and also picks the column 1 header: "0"
                    // labels it VISITED DAYS and any other value UNAVAILABLE DAYS. The data cells
                    // are written the same way in both cases.
                    urlJsonArry55=getResources().getString(R.string.FEPREPORT)+"downbothunavtest.php?repid="+repid+"&month="+
                            monthval+"&year="+year+"&status="+status;


            try {

                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry55,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";


                                    // Parsing json array response
                                    // loop through each json object
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    totallength = response.length();
                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    try {
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet("First Sheet", 0);

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    for (int k = 0; k < response.length(); k++) {

                                        JSONObject person = (JSONObject) response
                                                .get(k);


                                        String listp = person.getString("doctor_name");
                                        String liss = person.getString("days");
                                        String bbbb1 = person.getString("favourite");
                                        String listm11 = person.getString("area_name");

                                        try {

                                            if (status.equals("0")){

                                                sheet.addCell(new Label(1, k + 1, liss.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(0, k + 1, listp.toUpperCase(), createFormatCellStatus(true)));

                                                // A favourite value of "0" writes NOT FAVOURITE in
                                                // green; any other value writes FAVOURITE in red.
                                                if (bbbb1.equals("0")){
                                                    sheet.addCell(new Label(2, k + 1, "NOT FAVOURITE", createFormatCellStatus(true)));
                                                }
                                                else {
                                                    sheet.addCell(new Label(2, k + 1, "FAVOURITE", createFormatCellStatus3(true)));
                                                }

                                                sheet.addCell(new Label(3, k + 1, listm11.toUpperCase(), createFormatCellStatus(true)));

                                                // header row
                                                sheet.addCell(new Label(0, 0, "DR NAME", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(1, 0, "VISITED DAYS", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(2, 0, "FAVOURITE", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(3, 0, "PLACE", createFormatCellStatus2(true)));

                                            }
                                            else {

                                                sheet.addCell(new Label(1, k + 1, liss.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(0, k + 1, listp.toUpperCase(), createFormatCellStatus(true)));

                                                if (bbbb1.equals("0")){
                                                    sheet.addCell(new Label(2, k + 1, "NOT FAVOURITE", createFormatCellStatus(true)));
                                                }
                                                else {
                                                    sheet.addCell(new Label(2, k + 1, "FAVOURITE", createFormatCellStatus3(true)));
                                                }

                                                sheet.addCell(new Label(3, k + 1, listm11.toUpperCase(), createFormatCellStatus(true)));

                                                // header row
                                                sheet.addCell(new Label(0, 0, "DR NAME", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(1, 0, "UNAVAILABLE DAYS", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(2, 0, "FAVOURITE", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(3, 0, "PLACE", createFormatCellStatus2(true)));


                                            }

                                        } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }


                                    }


                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView.setText("SORRY NO REPORT TO DOWNLOAD");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(Toast.LENGTH_LONG);
                                        customtoast.show();
                                    } else {
                                        ShowAllContent();


                                    }


                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("No data available...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();

                    }
                }
                );

                // Adding request to volley request queue
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
            textView.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();

            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                try {
                    workbook.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (WriteException e) {
                e.printStackTrace();
            }


        }}
    /**
     * Same flow as excelreporting2, for shops: shop name, days, mobile number and pincode per row.
     */
    class chemistexcelreporting2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(expensepage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
            String  repid=pref.getString("id", "0");
            String urlJsonArry1="";
            String monthval="";
            if (month<=9){
                monthval="0"+month;
            }
            else {
                monthval=""+month;
            }

            // The month is zero-padded as in excelreporting2, and status is sent and also picks
            // the header of column 1.
            urlJsonArry1=getResources().getString(R.string.FEPREPORT)+"downbothunavchemistexcel.php?repid="+repid+"&month="+
                    monthval+"&year="+year+"&status="+status;


            try {

                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";


                                    // Parsing json array response
                                    // loop through each json object
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    totallength = response.length();
                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    try {
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet("First Sheet", 0);

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    for (int k = 0; k < response.length(); k++) {

                                        JSONObject person = (JSONObject) response
                                                .get(k);


                                        String listp = person.getString("shop_name");
                                        String liss = person.getString("days");
                                        String listm1 = person.getString("mobile_no");
                                        String listm11 = person.getString("pincode");

                                        try {

                                            if (status.equals("0")){

                                                sheet.addCell(new Label(1, k + 1, liss.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(0, k + 1, listp.toUpperCase(), createFormatCellStatus(true)));

                                                // A mobile value shorter than 2 characters writes
                                                // placeholder text in green; a longer one writes the
                                                // number itself in red.
                                                if (listm1.length()<2){
                                                    sheet.addCell(new Label(2, k + 1, "NOT MOBILE NUMBER", createFormatCellStatus(true)));
                                                }
                                                else {
                                                    sheet.addCell(new Label(2, k + 1, listm1.toUpperCase(), createFormatCellStatus3(true)));
                                                }

                                                sheet.addCell(new Label(3, k + 1, listm11.toUpperCase(), createFormatCellStatus(true)));

                                                // header row
                                                sheet.addCell(new Label(0, 0, "LAB NAME", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(1, 0, "VISITED DAYS", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(2, 0, "MOBILE NO", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(3, 0, "PINCODE", createFormatCellStatus2(true)));

                                            }
                                            else {

                                                sheet.addCell(new Label(1, k + 1, liss.toUpperCase(), createFormatCellStatus(true)));
                                                sheet.addCell(new Label(0, k + 1, listp.toUpperCase(), createFormatCellStatus(true)));

                                                if (listm1.length()<2){
                                                    sheet.addCell(new Label(2, k + 1, "NOT MOBILE NO", createFormatCellStatus(true)));
                                                }
                                                else {
                                                    sheet.addCell(new Label(2, k + 1, listm1.toUpperCase(), createFormatCellStatus3(true)));
                                                }

                                                sheet.addCell(new Label(3, k + 1, listm11.toUpperCase(), createFormatCellStatus(true)));

                                                // header row
                                                sheet.addCell(new Label(0, 0, "LAB NAME", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(1, 0, "UNAVAILABLE DAYS", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(2, 0, "MOBILE NO", createFormatCellStatus2(true)));
                                                sheet.addCell(new Label(3, 0, "PINCODE", createFormatCellStatus2(true)));


                                            }

                                        } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }


                                    }


                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView.setText("SORRY NO REPORT TO DOWNLOAD");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(Toast.LENGTH_LONG);
                                        customtoast.show();
                                    } else {
                                        ShowAllContent();


                                    }


                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("No data available...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();

                    }
                }
                );

                // Adding request to volley request queue
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
            textView.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();

            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                try {
                    workbook.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (WriteException e) {
                e.printStackTrace();
            }


        }}
    TextView local,exstation,outstation,leave,meeting;
    /**
     * Downloads the month's shop visits and writes shop name, pincode, mobile number, place and
     * dates to a spreadsheet at file.
     */
    class excelreportingch extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(expensepage.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);
            String  repid=pref.getString("id", "0");
            String urlJsonArry1="";
            // Months 1 to 9 get a leading zero in the month parameter, as in excelreporting.
            if (("" + month).length() == 1) {
                urlJsonArry1=getResources().getString(R.string.FEPREPORT)+"downloadchemistexcelformata.php?repid="+repid+"&month="+
                        "0"+month+"&year="+year;
            }
            else {
                urlJsonArry1=getResources().getString(R.string.FEPREPORT)+"downloadchemistexcelformata.php?repid="+repid+"&month="+month+"&year="+year;
            }


            try {

                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";


                                    // Parsing json array response
                                    // loop through each json object
                                    results = new ArrayList<custnewpincodepincode22bulksmsstudentintialize>();
                                    totallength = response.length();
                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    try {
                                        workbook = Workbook.createWorkbook(file, ws);
                                        sheet = workbook.createSheet("First Sheet", 0);

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    new Label(0, 0, "LAB NAME"); // column and row
                                    new Label(1, 0, "LAB PINCODE");
                                    new Label(2, 0, "MOBILE NO");
                                    new Label(3, 0, "PLACE");
                                    new Label(4, 0, "SCHEDULED DATE");
                                    new Label(5, 0, "REPORTED DATE");

                                    for (int k = 0; k < response.length(); k++) {

                                        JSONObject person = (JSONObject) response
                                                .get(k);


                                        String listp = person.getString("shop_name");
                                        String liss = person.getString("pincode");
                                        String listm1 = person.getString("mobile_no");
                                        String listm11 = person.getString("area_name");
                                        String listm = person.getString("reporteddate");
                                        String listm12 = person.getString("reporteddate");

                                        try {
                                            // Row k + 1 again, below the header row written on the
                                            // same pass.
                                            sheet.addCell(new Label(1, k + 1, liss.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(0, k + 1, listp.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(2, k + 1, listm1.toUpperCase(), createFormatCellStatus(true)));
                                            sheet.addCell(new Label(3, k + 1, listm11.toUpperCase(), createFormatCellStatus(true)));




                                            sheet.addCell(new Label(4, k + 1, listm.toUpperCase(), createFormatCellStatus(true)));

                                            sheet.addCell(new Label(5, k + 1, listm12.toUpperCase(), createFormatCellStatus(true)));

                                            // header row
                                            sheet.addCell(new Label(0, 0, "LAB NAME", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(1, 0, "LAB PINCODE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(2, 0, "MOBILE NO", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(3, 0, "PLACE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(4, 0, "SCHEDULED DATE", createFormatCellStatus2(true)));
                                            sheet.addCell(new Label(5, 0, "VISITED DATE", createFormatCellStatus2(true)));

                                        } catch (RowsExceededException e) {
                                            e.printStackTrace();
                                        } catch (WriteException e) {
                                            e.printStackTrace();
                                        }


                                    }


                                    if (totallength == 0) {
                                        mProgressDialog.dismiss();
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                        textView.setText("SORRY NO REPORT TO DOWNLOAD");
                                        textView.setTypeface(tf);
                                        textView.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(Toast.LENGTH_LONG);
                                        customtoast.show();
                                    } else {
                                        ShowAllContent();


                                    }


                                } catch (JSONException e) {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                                    textView.setText("Problem with internet...");
                                    textView.setTypeface(tf);
                                    textView.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                    customtoast.show();
                                    mProgressDialog.dismiss();

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
                        textView.setText("No data available...");
                        textView.setTypeface(tf);
                        textView.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                        mProgressDialog.dismiss();

                    }
                }
                );

                // Adding request to volley request queue
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView textView = (TextView) customToastroot.findViewById(R.id.textView1);
            textView.setText("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY");
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(Toast.LENGTH_LONG);
            customtoast.show();

            try {
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                try {
                    workbook.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (WriteException e) {
                e.printStackTrace();
            }


        }}


  @Override
  public void onAnimationStart(Animation animation) {
  }

    /**
     * Work type sent by insertrep; its success path also reads it to choose between fetching the
     * calendar again and opening the next screen.
     */
    String expensesstring;
    /**
     * daysInMonthw is the month length worked out by viewhomeworkretrieve. status is sent by
     * excelreporting2 and chemistexcelreporting2 and picks their column 1 header.
     */
    int daysInMonthw=0;		String status="3";
    /**
     * Set by viewhomeworkretrieve to the number of days in the month other than Sundays, then
     * lowered by getView for each "others" or promotional cell it binds.
     */
    int noofexceptsunday;
}
