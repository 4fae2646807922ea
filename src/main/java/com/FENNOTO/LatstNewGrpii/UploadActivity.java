/*
 * Collects a name, category and link from three fields. On the upload tap it shows fill_all if any
 * field is empty; otherwise it writes the three as one map under a fresh push key of the database
 * root and closes the screen.
 */
package com.FENNOTO.LatstNewGrpii;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a group: its name, category and link go to a new child of the database root.
 */
public class UploadActivity extends AppCompatActivity {
    EditText name, catagary, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        name = (EditText) findViewById(R.id.name);
        catagary = (EditText) findViewById(R.id.catagary);
        url = (EditText) findViewById(R.id.url);
        findViewById(R.id.upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name1 = name.getText().toString();
                String catagary1 = catagary.getText().toString();
                String link1 = url.getText().toString();
                // Only empty text is refused; spaces alone pass, since nothing is trimmed.
                if (name1.isEmpty() || catagary1.isEmpty() || link1.isEmpty()) {
                    Toast.makeText(UploadActivity.this, R.string.fill_all, Toast.LENGTH_SHORT).show();
                    return;
                }
                // One write, so MainActivity's listener never sees a child without all three.
                Map<String, Object> group = new HashMap<>();
                group.put("name", name1);
                group.put("catagary", catagary1);
                group.put("url", link1);
                // push gives each upload its own child, so two uploads never overwrite each other;
                // finish does not wait for the write to complete.
                FirebaseDatabase.getInstance().getReference().push().setValue(group);
                finish();
            }
        });
    }
}
