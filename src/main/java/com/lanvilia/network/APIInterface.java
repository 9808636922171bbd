/*
 * Declares one form-encoded POST to free_repost.php that sends email and soundCloudUrl fields and
 * parses the reply into ResponceModel.
 */
package com.lanvilia.network;

import com.lanvilia.model.ResponceModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("free_repost.php")
    Call<ResponceModel> freeRepost(@Field("email") String email,
                               @Field("soundCloudUrl") String soundCloudUrl);

}
