/*
 * Extends the model record with the nested brand and group objects, each null when the reply
 * leaves it out.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

public class ModelListResponse extends ModelResponse {

  @SerializedName("brand")
  private BrandResponse mBrand;

  @SerializedName("group") private GroupResponse mGroup;

  public BrandResponse getBrand() {
    return mBrand;
  }

  public GroupResponse getGroup() {
    return mGroup;
  }
}
