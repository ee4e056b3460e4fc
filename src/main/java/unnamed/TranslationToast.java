/*
 * Shows a custom toast at the top centre with either a plain or HTML message or a list of query
 * results. The static show methods store the context in a shared field, build an instance and call
 * run on the calling thread. run inflates toast_layout and fills either the list or the text view.
 * It then picks how many seconds to keep the toast up and hands it to ToastCountdown, which shows
 * it again each second until the time is up.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syderia.intellidict.R;

public final class TranslationToast implements Runnable 
{
    private CharSequence text = "";
    private int duration = 0;
    private QueryResult result = null;

    /**
     * Shared by every instance; each show method sets it just before run, so it holds the most
     * recent caller's context.
     */
    private static Context context = null;

    private TranslationToast(QueryResult db) { result = db; }
    private TranslationToast(CharSequence txt) { text = txt; }
    private TranslationToast(CharSequence txt, int dur) { text = txt; duration = dur; }

    /**
     * Concatenates each row's m field, a newline and its w field, with nothing between rows, so
     * two rows give m1\nw1m2\nw2. The length of this text sets the automatic duration.
     */
    private static String buildText(QueryResult db)
    {
        String text2 = "";
        int c = db.size();
        for(int i=0; i<c; i++)
        {
            text2 += db.getRow(i).getField("m").toString() + "\n";
            text2 += db.getRow(i).getField("w").toString();
        }
        return text2;
    }

    public final void run()
    {
        try
        {
            // Seconds to keep the toast up; it stays 2 unless changed below.
            int t = 2;

            Toast toast = new Toast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflate = inflater.inflate(R.layout.toast_layout, null);
            TextView textView = (TextView) inflate.findViewById(R.id.toastTextView);
            ListView listView = (ListView) inflate.findViewById(R.id.list_transDialog);

            textView.setBackgroundColor(Color.rgb(70, 70, 70));
            listView.setBackgroundColor(Color.rgb(70, 70, 70));

            // A non-empty result shows the list; an empty one leaves both views as inflated and
            // the text empty.
            if(result != null)
            {
                if(result.size() > 0)
                {
                    listView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);

                    ResultListAdapter adapter = new ResultListAdapter(context, result.rows, false, -1);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    text = buildText(result);
                }
            }
            else
            {
                listView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                
                boolean html = false;

                try
                {
                    // HTML rendering depends on whether the selected dictionary has extras; any
                    // failure, such as no selection, falls back to plain text.
                    PersianDictionary dict = AppCore.getTranslator().getSelected();
                    html = dict.hasExtra;
                }
                catch(Exception err){}

                textView.setTextColor(Color.CYAN);
                if(html) textView.setText(Html.fromHtml(text.toString()));
                else { textView.setTextColor(Color.CYAN); textView.setText(text); }
                
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(AppSettings.getFontSize()));
                textView.setGravity(Gravity.RIGHT);
                textView.setTypeface(AppCore.fontBnazanin);
            }

            toast.setView(inflate);
            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);

            String persistMode = AppSettings.getTransientTime();
            // In Auto mode the time scales with text length: under 20 characters gives 2 s, 20 to
            // 49 gives 8 s, 50 to 79 gives 15 s, and 80 or more gives 25 s. A numeric setting is
            // rounded down to an even number, so 7 becomes 6, and anything that cannot be parsed
            // gives 2. A positive duration argument overrides both.
            if(duration <= 0) 
            {
            	if (persistMode == "Auto" || persistMode.equals("Auto"))
                {
                    if(text.length() >= 20) t = 8;
                    if(text.length() >= 50) t = 15;
                    if(text.length() >= 80) t = 25;
                }
            	else 
            	{
            		try 
            		{
            			t = Integer.parseInt(persistMode); t = t/2*2;
            		} 
            		catch (Exception e) {t = 2;}
            	}
            }
            else  t = duration;
            
            new ToastCountdown(this, t*1000, 1000, toast).start();
        }
        catch(Exception e)
        {
            Toast.makeText(context, "err", Toast.LENGTH_LONG).show();
        }
    }

    public static void show(CharSequence txt, Context c)
    {
        context = c;
        try { new TranslationToast(txt).run(); } catch(Exception e){}
    }

    public static void showWithDuration(CharSequence txt, Context c, int dur)
    {
        context = c;
        try { new TranslationToast(txt, dur).run(); } catch(Exception e){}
    }

    public static void showResult(QueryResult db, Context c)
    {
        context = c;
        try { new TranslationToast(db).run(); } catch(Exception e){}
    }
}
