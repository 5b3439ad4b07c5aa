/*
 * Collects a name, email, ten-character mobile number and message, and validates them in a fixed
 * order. It then posts them as a JSON body to the contact endpoint through ApiInterface. onCreate
 * must call init before listener, because listener uses the send button that init finds. One
 * ProgressDialog created in init covers each request and is dismissed on every response path. A
 * "200" status closes the screen and a "400" status shows the server's message.
 */
package com.lorvalia.Util;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lorvalia.R;
import com.lorvalia.Screen06Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout mMainview;
    private EditText edt_userName, edt_userEmail, edt_userContactus, message;
    private Button send;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        FloatingButton.setFloatingButtonControls(this);
        FloatingButton.showFloatingButton(this);
        mMainview = findViewById(R.id.mainview);
        // Hides the soft keyboard when the background is touched. Returning false lets the touch
        // carry on to other handlers.
        mMainview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }
                return false;
            }
        });
        init();
        listener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the floating button setup each time the activity comes back to the foreground,
        // not only at creation.
        FloatingButton.setFloatingButtonControls(this);
    }
    private void init() {
        edt_userName = findViewById(R.id.edt_userName);
        edt_userEmail = findViewById(R.id.edt_userEmail);
        edt_userContactus = findViewById(R.id.edt_userContactus);
        message = findViewById(R.id.message);
        send = findViewById(R.id.send);
        // Created here once and reused by show/hideProgressDialog, so onContactData depends on
        // init having run.
        progressDialog=new ProgressDialog(this);
    }

    private void listener() {
       send.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Checks stop at the first failure, so one tap flags one field. The name is not trimmed,
        // so a name of spaces passes the emptiness test and goes on to Validation.isValidName. The
        // mobile number must be exactly ten characters after trimming before
        // Utilclass.isValidPhoneNumber sees it. For example, "12345" has length 5 and fails the
        // under-ten check.
        if (edt_userName.getText().toString().length() == 0)
            edt_userName.setError("Enter your name");
        else if (!Validation.isValidName(edt_userName.getText().toString()))
            edt_userName.setError("Enter valid name");
        else if (edt_userEmail.getText().toString().trim().length() == 0)
            edt_userEmail.setError("Enter email id");
        else if (!Validation.isValidEmail(edt_userEmail.getText().toString().trim()))
            edt_userEmail.setError("Enter valid email id");
        else if (edt_userContactus.getText().toString().trim().length() == 0)
            edt_userContactus.setError("Enter mobile no.");
        else if (edt_userContactus.getText().toString().trim().length() < 10)
            edt_userContactus.setError("Enter valid mobile no");
        else if (edt_userContactus.getText().toString().trim().length() > 10)
            edt_userContactus.setError("Enter valid mobile no");
        else if (!Utilclass.isValidPhoneNumber(edt_userContactus.getText().toString().trim()))
            edt_userContactus.setError("Enter valid mobile no");
        else if (message.getText().toString().trim().length() == 0)
            message.setError("Enter your message");
        else {
            // Requests are only built when a connection is reported; otherwise a toast is shown
            // and nothing is sent.
            if (Validation.isConnectingToInternet(this)) {
                callData();
            } else
                Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // "PREVIOUS SCREEN" just finishes this activity. "HOME SCREEN" starts Screen06Activity
        // and, on API 16 and up, finishes every activity in the task. On older devices this screen
        // stays under it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this);
        alertDialog.setTitle("Lynk App");
        alertDialog.setIcon(R.mipmap.app_icon);
        alertDialog.setPositiveButton("PREVIOUS SCREEN", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                finish();

            }
        });
        alertDialog.setNegativeButton("HOME SCREEN", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                Intent intent = new Intent(ContactUsActivity.this, Screen06Activity.class);
                startActivity(intent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    finishAffinity();
            }
        });

        alertDialog.show();
    }

    private void callData() {

        // All text fields are trimmed before sending, and app_name is a fixed label.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", Constant.APIService.METHOD_CONTACT);
        jsonObject.addProperty("name", edt_userName.getText().toString().trim());
        jsonObject.addProperty("email", edt_userEmail.getText().toString().trim());
        jsonObject.addProperty("mobile_no", edt_userContactus.getText().toString().trim());
        jsonObject.addProperty("message", message.getText().toString().trim());
        jsonObject.addProperty("app_name", "Lynk App");
        onContactData(jsonObject);

    }
    private void onContactData(JsonObject jsonObject) {
        showProgressDialog();
        // A new service is created from ApiClient's client on every send.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.contact(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    // Dismisses the dialog before returning so it does not stay on screen; no
                    // message is shown.
                    hideProgressDialog();
                    return;
                }
                Log.d("onResponse", response.body().toString());
                try {
                    // Re-parses the Gson body as org.json to read fields. Its getString coerces a
                    // numeric status to text, so both 200 and "200" match.
                    JSONObject mJsobjRoot = new JSONObject(response.body().toString());
                    if (mJsobjRoot.getString("status").equalsIgnoreCase("200")) {
                        JSONArray infos = mJsobjRoot.getJSONArray("result");
                        // One toast is shown per result entry, always built from entry 0. For
                        // example, two entries give two identical toasts. An empty array shows
                        // none but still finishes.
                        for (int i = 0; i < infos.length(); ++i) {
                            JSONObject itemObject = infos.getJSONObject(0);
                            Toast.makeText(ContactUsActivity.this, "Thank you for contacting us one of the person from our company will contact you soon", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    } else if (mJsobjRoot.getString("status").equalsIgnoreCase("400")) {
                        // Reads msg from the first entry. An empty array or missing msg throws
                        // JSONException, which the catch below absorbs.
                        JSONArray infos = mJsobjRoot.getJSONArray("result");
                        JSONObject itemObject = infos.getJSONObject(0);
                        String msg = itemObject.getString("msg");
                        Toast.makeText(ContactUsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Log.d("onResponse", msg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key ends up here. Statuses other than 200 or 400
                    // skip both branches, and either way the dialog is dismissed next.
                    e.printStackTrace();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Runs on network or conversion errors, where no response was received.
                hideProgressDialog();
                Toast.makeText(ContactUsActivity.this, "Your message could not be sent, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void hideProgressDialog() {
        progressDialog.dismiss();
    }
    private void showProgressDialog() {

        progressDialog.setMessage("Please wait .....");
        progressDialog.show();
        // Neither touch nor back can cancel the dialog, so the callbacks are the only way it
        // closes.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

}
