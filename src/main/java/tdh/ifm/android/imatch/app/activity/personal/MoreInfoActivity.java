/*
 * Menu screen whose five items each open another activity: feedback, FAQ, contact us, member-level
 * description and product info. The click handlers are bound by the AndroidAnnotations subclass,
 * which also calls initTitleBar once the layout's views are found.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Intent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

@EActivity(R.layout.activity_uc_moreinfo)
public class MoreInfoActivity extends BaseActivity {
	@AfterViews
	void initTitleBar(){
		MyApplication.getInstance().addActivity(this);
        setTitle2("更多");
	}
	
	/**
	 * Opens the feedback screen.
	 */
	@Click(R.id.act_feedback)
	void onFeedbackClick(){
		Intent intent = new Intent(this, FeedbackActivity.class);
		startActivity(intent);
	}
	
	@Click(R.id.act_checkupdate)
    void onProductInfoClick(){
		// Unlike the other targets, ProductInfoActivity is resolved through ClassResolver before
		// it is started.
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(ProductInfoActivity.class));
    	startActivity(intent);
    }
	
	@Click(R.id.act_faq)
    void onFaqClick(){
		Intent intent = new Intent(this, FaqActivity.class);
    	startActivity(intent);
    }
	
	@Click(R.id.act_contactus)
    void onContactUsClick(){
		Intent intent = new Intent(this, ContactUsActivity.class);
    	startActivity(intent);
    }
	
	@Click(R.id.act_member_level_description)
    void onMemberLevelClick(){
		Intent intent = new Intent(this, MemberLevelDescriptionActivity.class);
    	startActivity(intent);
    }

	@Override
    protected void onResume() {
        super.onResume();
    }

	@Override
    protected void onPause() {
        super.onPause();
    }
}
