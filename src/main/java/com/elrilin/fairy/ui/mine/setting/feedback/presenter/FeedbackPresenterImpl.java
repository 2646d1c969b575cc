/*
 * Links the feedback view to FeedbackModelImpl: it forwards submitted text to the model and turns
 * the returned MessageBean into a success or failure call on the view, passing the server's
 * message through unchanged.
 */
package com.elrilin.fairy.ui.mine.setting.feedback.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.setting.feedback.contract.FeedbackContract;
import com.elrilin.fairy.ui.mine.setting.feedback.model.FeedbackModelImpl;
import com.elrilin.fairy.zlf.api.ApiCode;

public class FeedbackPresenterImpl extends BasePresenter<FeedbackContract.FeedbackView> implements FeedbackContract.FeedbackPresenter {

    private FeedbackModelImpl feedbackModel;

    public FeedbackPresenterImpl(FeedbackContract.FeedbackView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        // submitFeedback uses this field, so initModel has to run before any submission or the
        // call fails with a NullPointerException.
        feedbackModel = new FeedbackModelImpl();
    }

    @Override
    public void submitFeedback(String feedback) {
        feedbackModel.sendFeedback(feedback, new FeedbackContract.FeedbackModel.FeedbackCallback() {
            @Override
            public void onResult(MessageBean bean) {
                if (bean.getCode() == ApiCode.SUCCESS) {
                    view.onSubmitSuccess(bean.getMes());
                } else {
                    view.onSubmitFailure(bean.getMes());
                }
            }
        });
    }
}
