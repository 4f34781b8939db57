/*
 * Runs the riddle screen: a ViewPager pages through the riddles, and for the current page a row of
 * empty answer boxes and a 16-key shuffled keyboard are rebuilt from that riddle's qAnswer entry.
 * Each key press fills the next box and appends its text to userAnswer; when the last box is
 * filled the result is compared with the matching Answer entry and shown in a dialog. Page
 * changes, by swipe or by the previous and next buttons, run getAnswerKey again and count toward
 * click_count, which triggers a full-screen ad. The three intent lists must line up by page index.
 */
package com.torsalor.paheliquizhindi;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalor.appClasses.AddMob;
import com.torsalor.appClasses.StartApp;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MessageDetailActivity extends AppCompatActivity {
    ViewPager viewPager;
    PagerAdapter adapter;
    ArrayList<String> MessagesList;
    ArrayList<String> Answer;
    ArrayList<String>  qAnswer;
    ImageView imgPopup;
    TextView title;
    int MsgId;
    String MsgCat;
    int pos = 0;
    /**
     * This counts page changes and button presses between full-screen ads. It is reset at 5.
     */
    int click_count=0;

    private AdView mAdView;
    /**
     * Index of the answer box the next key press fills; it also tells when the last box has been
     * reached.
     */
    int answ_length=0;
    /**
     * Key texts pressed so far for the current riddle, joined with no separator and compared whole
     * with the answer.
     */
    String userAnswer="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full Add
        StartApp app = new StartApp(this);
        app.showFullAdd();

        setContentView(R.layout.activity_message_detail);
        getSupportActionBar().hide();

        mAdView = (AdView) findViewById(R.id.adView);
        final AddMob add=new AddMob(this,mAdView);
        add.bannerAdd();

        Intent intent = getIntent();
        MessagesList = intent.getStringArrayListExtra("MessagesList");
        Answer = intent.getStringArrayListExtra("Answer");
        qAnswer = intent.getStringArrayListExtra("qAnswer");
        MsgId = intent.getIntExtra("MsgId", 0);
        MsgCat = intent.getStringExtra("MsgCat");

        title = (TextView) findViewById(R.id.title);
        title.setText(MsgCat.trim());
        viewPager = (ViewPager) findViewById(R.id.pager);

        adapter = new ViewPagerAdapter(this, MessagesList,Answer);
        viewPager.setAdapter(adapter);
        // MsgId is the row tapped in the list, so the pager opens on that riddle; the listener is
        // not attached yet, so no onPageSelected runs and getAnswerKey is called directly to build
        // the first boxes and keyboard.
        viewPager.setCurrentItem(MsgId);
        getAnswerKey();



        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This also counts a button press that changes the page.
                click_count=click_count+1;
                getAnswerKey();
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // Only a count of exactly 5 shows an ad.
                if (click_count == 5) {
                    click_count=0;
                    // Resetting before showing the ad means later state changes of the same swipe
                    // see 0, not 5, and show no second ad.
                    add.showFullAdd();
                }
            }
        });



        View btnPrev = findViewById(R.id.btn_prev);
        btnPrev.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View view) {
               pos = viewPager.getCurrentItem();
               // The pager keeps its page when asked for -1 or a page past the last one. Example:
               // on page 0, pos becomes -1, the pager stays at 0, and since 0 differs from -1 the
               // press is counted on the next line.
               pos=pos-1;
               viewPager.setCurrentItem(pos);
                if (viewPager.getCurrentItem() != pos) click_count++;  // else onPageSelected counted it
                if (click_count==5)
                {
                    click_count=0;
                    add.showFullAdd();

                }


           }
        });

        View btnForw = findViewById(R.id.btn_forw);
        btnForw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = viewPager.getCurrentItem();
                pos=pos+1;
                viewPager.setCurrentItem(pos);
                if (viewPager.getCurrentItem() != pos) click_count++;  // else onPageSelected counted it
                if (click_count==5)
                {
                    click_count=0;
                    add.showFullAdd();
                }
            }
        });


        View btnHome = findViewById(R.id.btn_home);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent home = new Intent(MessageDetailActivity.this,optionActivity.class);
                startActivity(home);
            }
        });

        View btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        View btnRefresh = findViewById(R.id.btn_refresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the typed state so the next key fills box 0 again; the keyboard itself is
                // left as it is.
                answ_length=0;
                userAnswer="";

                String answerText = qAnswer.get(viewPager.getCurrentItem());
                String answers[] = answerText.split(" ");
                TextView answerKey;

                for (int i=0; i < answers.length;i++){
                    // Answer boxes carry ids 0 to n-1, set in getAnswerKey, so the loop index
                    // finds each box directly.
                    answerKey = (TextView)findViewById(i);
                    answerKey.setText(" ");
                }
            }
        });


        View btnPopup = findViewById(R.id.btnAnswer);
        btnPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String videoAdd =getString( R.string.view_message);
                AlertDialog.Builder builder = new AlertDialog.Builder(MessageDetailActivity.this);
                builder.setCancelable(true);
                builder.setTitle("");
                builder.setMessage(videoAdd);
                // Confirming passes the current page's Answer entry to showRewardAnswer;
                // cancelling or dismissing the dialog changes nothing.
                builder.setPositiveButton("Confirm",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Rewarded Video
                               add.showRewardAnswer(Answer.get(viewPager.getCurrentItem()));
                                return;

                            }
                        });

                builder.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing
                            }
                        });

                builder.create().show();

            }
        });



    }

    /**
     * Rebuilds the answer boxes and keyboard for the page the pager shows now and resets the typed
     * state, so it must run after the pager has its adapter and current item. Example: a qAnswer
     * of "a b c" gives three boxes with ids 0, 1 and 2, and the keyboard's first tokens are a, b
     * and c before shuffling.
     */
    public void getAnswerKey()
    {


        String answerText = qAnswer.get(viewPager.getCurrentItem());
        // Each space-separated token of qAnswer is one box and one key, so a token may hold more
        // than one character.
        String answers[] = answerText.trim().split(" ");
        TextView answerKey;
        answ_length=0;
        userAnswer="";

        LinearLayout llAnswer = (LinearLayout)findViewById(R.id.answer);
        // Boxes and keys from the previous page are removed first so the ids set below are not
        // repeated by old views.
        llAnswer.removeAllViews();
        for(int i = 0; i < answers.length; i++)

        {
            answerKey = (TextView)getLayoutInflater().inflate(R.layout.answer_key, null);
            answerKey.setId(i);
            llAnswer.addView(answerKey);

        }

        ///////////////////////////////////////////////
        ///////////////////////////////////////////////
        /////////// Get Array from string//////////////

        String keyBoard = keyboard();
//////// Here Keyboard have all charactors of Answer and wrong charactors. 

        String k_cha[] = keyBoard.split(" ");
/// Now keyBoard have length of at least 80 charactors. but We need to show only 16. so just get 16 charactors only.

        String finalKey[]=new String[16];
        // Only the first 16 tokens are kept; the current answer's tokens come first in keyBoard,
        // so they survive this cut as long as the answer has at most 16 tokens.
        for (int i=0;i < k_cha.length; i++)
        {
            if (i<16)
            finalKey[i]=k_cha[i];
        }


/////////////////////////////////////////////////////////////
////////// Here array is converted to list to Shuffel ///////

        List k_list = Arrays.asList(finalKey);
        // Arrays.asList is backed by finalKey, so shuffling the list reorders that array; toArray
        // then copies it out in the shuffled order.
        Collections.shuffle(k_list);
        finalKey = (String[]) k_list.toArray(new String[k_list.size()]);
        

        ///////////////////////////////////////////////////
        LinearLayout llKeyboardTop = (LinearLayout)findViewById(R.id.keyboard1);
        llKeyboardTop.removeAllViews();

        LinearLayout llKeyboardBottom = (LinearLayout)findViewById(R.id.keyboard2);
        llKeyboardBottom.removeAllViews();


        for(int i = 0; i < finalKey.length; i++)
        {
            TextView btnn = (TextView)getLayoutInflater().inflate(R.layout.keyboard_key, null);

            btnn.setText(finalKey[i]);
            btnn.setId(i + 20);  // offset keeps keyboard ids apart from the answer box ids

            // After the shuffle, keys 0 to 7 go to the top row and keys 8 to 15 to the bottom row.
            if(i < 8)
            {
                llKeyboardTop.addView(btnn);

            }else
                {
                llKeyboardBottom.addView(btnn);

            }

            // The key is looked up only after addView, since findViewById searches the activity's
            // attached views and would not find it before.
            final TextView keyButton = (TextView)findViewById(i + 20 );    // same offset as above
            keyButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {

                    // Here gets all answers pressed by user

                    TextView user_ansswer = (TextView)findViewById(answ_length);
                    user_ansswer.setText(keyButton.getText());
                    userAnswer = userAnswer + keyButton.getText();
                    // The answer is judged on the press that fills the last box. Example: for "a b
                    // c", answers.length is 3, so the third press, with answ_length 2, compares
                    // the trimmed Answer entry with the three key texts joined, such as "abc".
                    if (answ_length == (answers.length -1)) {


                        String   result_msg;
                        String result_title=userAnswer;

                        // Answer is compared exactly, case and spacing included, with the joined
                        // key texts; qAnswer only decides the number of boxes and the keys
                        // offered.
                        if (Answer.get(viewPager.getCurrentItem()).trim().equals(userAnswer)) {
                            result_msg=getString(R.string.answer_correct);
                        } else {

                            result_msg=getString(R.string.answer_wrong);

                            // A wrong answer blanks every box from the last down to 0 and resets
                            // the counters, so the next press starts again at box 0; a right
                            // answer leaves boxes and counters as they are until refresh or a page
                            // change.
                            for (int k_i = answ_length; k_i >= 0; k_i--) {
                                user_ansswer = (TextView) findViewById(k_i);
                                user_ansswer.setText(" ");
                            }
                            // Here clearing all Variables for next answer
                            answ_length = 0;
                            userAnswer = "";
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(MessageDetailActivity.this);
                        builder.setCancelable(true);
                        builder.setTitle(result_title);
                        builder.setMessage(result_msg);
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                        builder.create().show();

                    }
                    else
                        {
                        // Moves to the next box only while boxes remain, so the index never passes
                        // answers.length - 1.
                        answ_length++;
                    }
                }
            });
        }



    }



    /**
     * Returns the current riddle's qAnswer entry followed by other riddles' entries, each joined
     * with a space, stopping once the string is 80 characters or longer; an entry already that
     * long is returned alone.
     */
    public String keyboard() {

        int questionID=viewPager.getCurrentItem();
  /// Here get the Answer of current Question. (Do not show this answer to user. It wiil be in different arrangements)
        String currAns=qAnswer.get(questionID);
        String complete_keyboard=currAns;

///// / This loop adds random other answers until the keyboard has at least 80 characters.
        while(complete_keyboard.length() < 80)
        {
            // random_pos never returns the current index, so the padding comes from other riddles,
            // though the same one may be picked more than once.
            int pos=random_pos(questionID);
            String keyboard_remaining=qAnswer.get(pos);

            complete_keyboard=complete_keyboard + " " + keyboard_remaining;
        }
        return complete_keyboard;

    }


    /**
     * Draws an index uniformly from 0 to qAnswer.size() - 1 and draws again, by recursion,
     * whenever it equals q_ID. Example: with 4 entries and q_ID 2, a draw of 2 is replaced by
     * fresh draws until one is 0, 1 or 3.
     */
    public int random_pos(int q_ID)
    {
        // max is your max size for the list
        int max = qAnswer.size();
        Random randomGenerator = new Random();
        int randomInt = randomGenerator.nextInt(max);
        if (randomInt == q_ID)
            randomInt = random_pos(q_ID);

        return randomInt;

    }

    /**
     * Copies the current page's message to the clipboard, then tells the user in a dialog.
     */
    public void msgCoyp()
    {

        ////////////////// COPY TO CLIPBOARD //////////////////

        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
        {
            ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clip.setText(MessagesList.get(viewPager.getCurrentItem()));
        }
        else
        {
            android.content.ClipboardManager clip = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            android.content.ClipData data = android.content.ClipData.newPlainText("Copied Text",MessagesList.get(viewPager.getCurrentItem()));

            clip.setPrimaryClip(data);
        }

        // create new alertDialog object
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //set alert message
        builder.setTitle("Message copied...");
        builder.setMessage("This Message has been copied to clipboard.\nPlease use Long Press to paste it any where you want.\nExample:Go to your facebook wall LongPress to paste this message in your wall and share it.");
        // set cancel button
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        //show dialog
        builder.show();

    }


}
