/*
 * Static helpers that turn HTML-formatted quiz text into plain text, append the more_app string
 * and hand the result to another app: Facebook, Twitter or WhatsApp directly, an email or general
 * share chooser, or the clipboard with a confirmation dialog. The three direct shares catch any
 * exception from startActivity and show a toast saying that app is missing. Each intent passed to
 * startActivity carries FLAG_ACTIVITY_NEW_TASK, so the methods work when the Context given is not
 * an activity.
 */
package com.torsalor.appClasses;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.Html;
import android.widget.Toast;

import com.torsalor.paheliquizhindi.R;

import java.util.List;

public class Util {

    public static void facebookShare(Context context, String text) {
        try {
            // Html.fromHtml drops the markup and decodes entities; the trailing newline and space
            // separate the text from the more_app suffix.
            String msg_shared = (Html.fromHtml(text.replace(";", text))).toString() + "\n ";
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, msg_shared + context.getResources().getString(R.string.more_app));
            share.setType("text/plain");
            // Scans every installed package and targets the last one whose name starts with
            // com.facebook; if none match, the intent keeps no package and Android resolves it to
            // any app that accepts plain text.
            final PackageManager packageManager = context.getPackageManager();
            final List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(0);
            for (final ApplicationInfo applicationInfo : applicationInfos) {
                if (applicationInfo.packageName.toLowerCase().startsWith("com.facebook")) {
                    share.setPackage(applicationInfo.packageName);
                }
            }
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(share);
        } catch (Exception exc) {
            Toast.makeText(context.getApplicationContext(), "Facebook App not Installed", Toast.LENGTH_LONG).show();
        }
    }

    public static void twitterShare(Context context, String text) {
        try {

            String msg_shared = (Html.fromHtml(text.replace(";", text))).toString();

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, msg_shared + " \n " + context.getResources().getString(R.string.more_app));
            share.setType("text/plain");
            // Pinning the package means startActivity throws when Twitter is absent, which the
            // catch below turns into a toast.
            share.setPackage("com.twitter.android");
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(share);

        } catch (Exception exc) {
            Toast.makeText(context.getApplicationContext(), "Twitter App not Installed", Toast.LENGTH_LONG).show();
        }
    }

    public static void whatsuppShare(Context context, String text) {
        try {
            String msg_shared = (Html.fromHtml(text)).toString();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, msg_shared + context.getResources().getString(R.string.more_app));
            share.setType("text/plain");
            share.setPackage("com.whatsapp");
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(share);

        } catch (Exception exc) {
            Toast.makeText(context.getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The message/rfc822 type limits the chooser to apps that handle email; the chooser is what
     * gets started, so it also needs the new-task flag.
     */
    public static void textMail(Context context, String text) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        String msg_shared = (Html.fromHtml(text)).toString() + "\n";
        intent.putExtra(Intent.EXTRA_TEXT, msg_shared + context.getResources().getString(R.string.more_app));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("message/rfc822");
        Intent chooser = Intent.createChooser(intent, "Select Email Client");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);

    }

    /**
     * Same conversion and suffix as textMail but with text/plain, so any app accepting plain text
     * appears in the chooser.
     */
    public static void textShare(Context context, String text) {
        String msg_shared = (Html.fromHtml(text)).toString() + "\n";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, msg_shared + context.getResources().getString(R.string.more_app));
        Intent chooser = Intent.createChooser(intent, "Share it...");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);

    }

    public static void textCupy(Context context, String text) {
        String msg_shared = (Html.fromHtml(text)).toString() + "\n ";

        // Android before Honeycomb has only the text-only android.text.ClipboardManager; newer
        // versions use android.content.ClipboardManager with a ClipData labelled Copied Text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(msg_shared + context.getResources().getString(R.string.more_app));

        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", msg_shared + context.getResources().getString(R.string.more_app));
            clipboard.setPrimaryClip(clip);
        }
        // An AlertDialog needs a context that can host windows, so callers must pass an activity
        // here.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Message copied...");
        builder.setMessage("This Message has been copied to clipboard.\nPlease use Long Press to paste it any where you want.\nExample:Go to your facebook wall LongPress to paste this message in your wall and share it.");
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
