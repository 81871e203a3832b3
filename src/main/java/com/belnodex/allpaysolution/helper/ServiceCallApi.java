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
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceCallApi {

    // Data carries the user's type: "Retailer" or "Distributor"
    @GET("api/login")
    Call<RechargeResponse> login(@Query("userid") String userid, @Query("password") String password);

    @GET("api/operators")
    Call<List<OperatorList>> getOperatorList(@Query("userid") String userid, @Query("password") String password);

    @GET("api/changepassword")
    Call<Changpassword> changePassword(@Query("userid") String userid, @Query("password") String password,
                                       @Query("newPassword") String newPassword);

    @GET("api/news")
    Call<NewsLine> getNews(@Query("userid") String userid, @Query("password") String password);

    @GET("api/forgotpassword")
    Call<Changpassword> forgotPassword(@Query("email") String email);

    @GET("api/forgotpin")
    Call<Changpassword> forgotPIN(@Query("email") String email);

    @GET("api/dispute/raise")
    Call<RechargeResponse> getDisputeRaised(@Query("userid") String userid, @Query("password") String password,
                                            @Query("id") Integer id, @Query("number") String number);

    @GET("api/moneytransfer/reinitiate")
    Call<RechargeResponse> reIniateTransaction(@Query("userid") String userid, @Query("password") String password,
                                               @Query("senderMobile") String senderMobile,
                                               @Query("beneficiaryCode") String beneficiaryCode,
                                               @Query("ifsc") String ifsc, @Query("amount") String amount,
                                               @Query("transferType") String transferType,
                                               @Query("agentTransId") String agentTransId);

    // every recharge and bill payment: serviceType carries the operator type
    @GET("api/recharge")
    Call<RechargeResponse> submitElectricityRequest(@Query("userid") String userid, @Query("password") String password,
                                                    @Query("amount") String amount, @Query("number") String number,
                                                    @Query("operatorCode") String operatorCode,
                                                    @Query("circleCode") String circleCode,
                                                    @Query("serviceType") String serviceType,
                                                    @Query("param1") String param1, @Query("param2") String param2,
                                                    @Query("param3") String param3, @Query("param4") String param4,
                                                    @Query("param5") String param5, @Query("param6") String param6);

    @GET("api/bill/check")
    Call<CheckUtilityBIll> validateUtilityBill(@Query("userid") String userid, @Query("password") String password,
                                               @Query("operatorCode") String operatorCode,
                                               @Query("subscriberId") String subscriberId,
                                               @Query("billingUnit") String billingUnit, @Query("cycle") String cycle);

    @GET("api/plans")
    Call<RechargePlan> getplan(@Query("circle") String circle, @Query("operator") String operatorName);

    @GET("api/report/transactions")
    Call<ListResponse<TransHistoryData>> getTransactionReport(@Query("userid") String userid, @Query("password") String password);

    @GET("api/report/ledger")
    Call<ListResponse<BillingData>> getLedgerReport(@Query("userid") String userid, @Query("password") String password);

    @GET("api/report/disputes")
    Call<ListResponse<TransHistoryData>> getDisputeReport(@Query("userid") String userid, @Query("password") String password);

    @GET("api/report/wallet")
    Call<ListResponse<CreditReportData>> getWalletReport(@Query("userid") String userid, @Query("password") String password);

    @GET("api/report/paymentrequests")
    Call<ListResponse<CreditReportData>> getPaymentRequestReport(@Query("userid") String userid, @Query("password") String password);

    @GET("api/report/search")
    Call<ListResponse<TransHistoryData>> searchByTransactionId(@Query("userid") String userid, @Query("password") String password,
                                             @Query("txnId") String txnId);

    @GET("api/moneytransfer/sender")
    Call<SenderDetails> getSenderDetails(@Query("userid") String userid, @Query("password") String password,
                                         @Query("senderMobile") String senderMobile);
}
