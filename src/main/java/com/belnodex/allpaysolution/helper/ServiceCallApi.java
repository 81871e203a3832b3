/*
 * Retrofit interface describing the server's endpoints; ApiServiceGenerator turns it into a
 * working client. Most calls are form-encoded POSTs that carry userid and password as fields on
 * every request. The password and PIN reminders and the plan lookup are GETs with query parameters
 * instead. Each method returns an unstarted Call that the caller must enqueue or execute, and Gson
 * maps the JSON body into the declared type.
 */
package com.belnodex.allpaysolution.helper;

import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.login.SenderDetails;
import com.belnodex.allpaysolution.pojo.ListResponse;
import com.belnodex.allpaysolution.pojo.billing_history.BillingData;
import com.belnodex.allpaysolution.pojo.change_password.Changpassword;
import com.belnodex.allpaysolution.pojo.news.NewsLine;
import com.belnodex.allpaysolution.pojo.operator.OperatorList;
import com.belnodex.allpaysolution.pojo.recharge_history.TransHistoryData;
import com.belnodex.allpaysolution.pojo.recharge_response.RechargeResponse;
import com.belnodex.allpaysolution.pojo.utility_bill.CheckUtilityBIll;
import com.belnodex.allpaysolution.pojo.wallet_report.CreditReportData;
import com.belnodex.allpaysolution.recharge_plan.recghargeplan_pojo.RechargePlan;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceCallApi {

    // Data carries the user's type: "Retailer" or "Distributor"
    @FormUrlEncoded
    @POST("api/login")
    Call<RechargeResponse> login(@Field("userid") String userid, @Field("password") String password);

    /**
     * Returns a bare JSON array of operators rather than a ListResponse wrapper; its element type
     * matches what DBHelper.insertOperatorList stores.
     */
    @FormUrlEncoded
    @POST("api/operators")
    Call<List<OperatorList>> getOperatorList(@Field("userid") String userid, @Field("password") String password);

    /**
     * Sends the current password and the new one; the result type is shared with the password and
     * PIN reminder calls.
     */
    @FormUrlEncoded
    @POST("api/changepassword")
    Call<Changpassword> changePassword(@Field("userid") String userid, @Field("password") String password,
                                       @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("api/news")
    Call<NewsLine> getNews(@Field("userid") String userid, @Field("password") String password);

    /**
     * Takes no credentials: only the email goes in the query string of a GET.
     */
    @GET("api/forgotpassword")
    Call<Changpassword> forgotPassword(@Query("email") String email);

    @GET("api/forgotpin")
    Call<Changpassword> forgotPIN(@Query("email") String email);

    /**
     * id is an Integer, so a null value is left out of the form body by Retrofit instead of being
     * sent.
     */
    @FormUrlEncoded
    @POST("api/dispute/raise")
    Call<RechargeResponse> getDisputeRaised(@Field("userid") String userid, @Field("password") String password,
                                            @Field("id") Integer id, @Field("number") String number);

    /**
     * Every value, amount included, is sent as a string exactly as the caller gives it.
     */
    @FormUrlEncoded
    @POST("api/moneytransfer/reinitiate")
    Call<RechargeResponse> reIniateTransaction(@Field("userid") String userid, @Field("password") String password,
                                               @Field("senderMobile") String senderMobile,
                                               @Field("beneficiaryCode") String beneficiaryCode,
                                               @Field("ifsc") String ifsc, @Field("amount") String amount,
                                               @Field("transferType") String transferType,
                                               @Field("agentTransId") String agentTransId);

    // every recharge and bill payment: serviceType carries the operator type
    @FormUrlEncoded
    @POST("api/recharge")
    Call<RechargeResponse> submitElectricityRequest(@Field("userid") String userid, @Field("password") String password,
                                                    @Field("amount") String amount, @Field("number") String number,
                                                    @Field("operatorCode") String operatorCode,
                                                    @Field("circleCode") String circleCode,
                                                    @Field("serviceType") String serviceType,
                                                    @Field("param1") String param1, @Field("param2") String param2,
                                                    @Field("param3") String param3, @Field("param4") String param4,
                                                    @Field("param5") String param5, @Field("param6") String param6);

    /**
     * Asks the server about a utility bill identified by operator code, subscriber ID, billing
     * unit and cycle.
     */
    @FormUrlEncoded
    @POST("api/bill/check")
    Call<CheckUtilityBIll> validateUtilityBill(@Field("userid") String userid, @Field("password") String password,
                                               @Field("operatorCode") String operatorCode,
                                               @Field("subscriberId") String subscriberId,
                                               @Field("billingUnit") String billingUnit, @Field("cycle") String cycle);

    /**
     * A GET without credentials, taking the same circle and operator name pair that
     * RechargePlanOperatorCircle holds.
     */
    @GET("api/plans")
    Call<RechargePlan> getplan(@Query("circle") String circle, @Query("operator") String operatorName);

    /**
     * The report calls take only the credentials and wrap their rows in ListResponse, whose
     * status, remarks and data ReportFragment reads.
     */
    @FormUrlEncoded
    @POST("api/report/transactions")
    Call<ListResponse<TransHistoryData>> getTransactionReport(@Field("userid") String userid, @Field("password") String password);

    /**
     * The only report whose rows map to BillingData.
     */
    @FormUrlEncoded
    @POST("api/report/ledger")
    Call<ListResponse<BillingData>> getLedgerReport(@Field("userid") String userid, @Field("password") String password);

    /**
     * Dispute rows use the same TransHistoryData type as the transaction report, so one adapter
     * can show both.
     */
    @FormUrlEncoded
    @POST("api/report/disputes")
    Call<ListResponse<TransHistoryData>> getDisputeReport(@Field("userid") String userid, @Field("password") String password);

    /**
     * The wallet and payment request reports share CreditReportData rows.
     */
    @FormUrlEncoded
    @POST("api/report/wallet")
    Call<ListResponse<CreditReportData>> getWalletReport(@Field("userid") String userid, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/report/paymentrequests")
    Call<ListResponse<CreditReportData>> getPaymentRequestReport(@Field("userid") String userid, @Field("password") String password);

    /**
     * Adds txnId to the credentials; the answer uses the same row type as the transaction report.
     */
    @FormUrlEncoded
    @POST("api/report/search")
    Call<ListResponse<TransHistoryData>> searchByTransactionId(@Field("userid") String userid, @Field("password") String password,
                                             @Field("txnId") String txnId);

    /**
     * Not a ListResponse: SenderDetails carries status and remarks plus beneficiary and transfer
     * lists.
     */
    @FormUrlEncoded
    @POST("api/moneytransfer/sender")
    Call<SenderDetails> getSenderDetails(@Field("userid") String userid, @Field("password") String password,
                                         @Field("senderMobile") String senderMobile);
}
