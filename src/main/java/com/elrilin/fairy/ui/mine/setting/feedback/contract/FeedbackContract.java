/*
 * Declares the three roles of the feedback screen: the model sends text and reports a MessageBean
 * through a callback, the presenter submits text, and the view receives success or failure
 * messages.
 */
package com.elrilin.fairy.ui.mine.setting.feedback.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;

public interface FeedbackContract {
    interface FeedbackModel {
        void sendFeedback(String feedback, FeedbackCallback callback);

        interface FeedbackCallback {
            void onResult(MessageBean bean);
        }
    }

    interface FeedbackView extends IView {
        void onSubmitSuccess(String message);
        void onSubmitFailure(String message);
    }


    interface FeedbackPresenter {
        void submitFeedback(String feedback);
    }
}
