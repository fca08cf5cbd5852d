/*
 * Gson model of a vehicle record built on BaseData. JSON keys map onto fields through
 * SerializedName. Nested objects (brand, model, location, group, company, color, pricing, media)
 * become their own response types, and getters expose everything. toJSON goes the other way: it
 * starts from the base class's object and adds only name and alias, so the other fields are not
 * written back out.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class VehicleResponse extends BaseData {
    @SerializedName("name")
    private String mName;
    @SerializedName("alias")
    private String mAlias;
    @SerializedName("licensePlate")
    private String mLicensePlate;
    @SerializedName("manufactureYear")
    private String mManufactureYear;
    @SerializedName("motorSerialNumber")
    private String mMotorSerialNumber;
    @SerializedName("chassisSerialNumber")
    private String mChassisSerialNumber;
    @SerializedName("tollDeviceNumber")
    private String mTollDeviceNumber;
    /**
     * Integer rather than int, so this stays null when distanceCount is absent, unlike the
     * primitive fields below that fall back to 0.
     */
    @SerializedName("distanceCount")
    private Integer mDistance;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("accessories")
    private String mAccessories;
    @SerializedName("tags")
    private String mTags;
    @SerializedName("url")
    private String mUrl;

    @SerializedName("status")
    private String mStatus;
    /**
     * As a primitive, a missing displayOrder reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    @SerializedName("displayOrder")
    private int mDisplayOrder;
    /**
     * A missing isArrangedBefore key reads as false.
     */
    @SerializedName("isArrangedBefore")
    private boolean mIsArrangedBefore;

    /**
     * These ids are primitives, so a missing id comes back as 0. The matching nested objects
     * arrive under separate keys and are null when their key is absent, whatever the id holds.
     */
    @SerializedName("brandID")
    private int mBrandId;
    @SerializedName("modelID")
    private int mModelId;
    @SerializedName("groupID")
    private int mGroupId;
    @SerializedName("locationID")
    private int mLocationId;
    @SerializedName("colorID")
    private int mColorId;
    /**
     * Although these keys end in ID, they are held as String, so a numeric JSON value arrives as
     * its text form.
     */
    @SerializedName("gearTypeID")
    private String mGearType;
    @SerializedName("fuelTypeID")
    private String mFuelType;
    @SerializedName("categoryID")
    private String mCategoryName;
    @SerializedName("tyreType")
    private String mTyreType;
    @SerializedName("locationType")
    private String mLocationType;
    @SerializedName("pricing")
    private PricingResponse mPricing;
    @SerializedName("encryptionKey")
    private String mEncryptionKey;
    @SerializedName("platform")
    private String mPlatform;
    @SerializedName("platformVersion")
    private String mPlatformVersion;
    /**
     * The provider id and the nested company object are read from different keys, and nothing here
     * checks that they agree.
     */
    @SerializedName("providerCompanyID")
    private int mProviderId;
    /**
     * The speed limit is an int, so a missing key reads as 0.
     */
    @SerializedName("speedLimit")
    private int mSpeedLimit;
    /**
     * Both report frequencies and the report method stay as raw text; no unit or number is parsed
     * here.
     */
    @SerializedName("reportFrequencyWhileRunning")
    private String mReportFrequencyWhileRunning;
    @SerializedName("reportFrequencyWhenIdle")
    private String mReportFrequencyWhenIdle;
    @SerializedName("reportMethod")
    private String mReportMethod;
    @SerializedName("insuranceLimit")
    private String mInsuranceLimit;
    /**
     * A Boolean wrapper keeps a missing isDiscounted as null, so unboxing getDiscount() into a
     * boolean needs a null check first.
     */
    @SerializedName("isDiscounted")
    private Boolean mIsDiscount;
    @SerializedName("media")
    private Media mMedia;

    @SerializedName("brand")
    private BrandResponse mBrand;
    @SerializedName("model")
    private ModelResponse mModel;
    @SerializedName("location")
    private LocationResponse mLocation;
    @SerializedName("group")
    private GroupResponse mGroup;
    @SerializedName("company")
    private CompanyResponse mCompany;
    @SerializedName("color")
    private ColorResponse mColor;

    public String getName() {return mName;}
    public String getAlias() {return mAlias;}
    public String getLicensePlate() {return mLicensePlate;}
    public String getManufactureYear() {return mManufactureYear;}
    public String getMotorSerialNumber() {return mMotorSerialNumber;}
    public String getChassisSerialNumber() {return mChassisSerialNumber;}
    public String getTollDeviceNumber() {return mTollDeviceNumber;}
    public Integer getDistance() {return mDistance;}
    public String getDescription() {return mDescription;}
    public String getAccessories() {return mAccessories;}
    public String getStatus() {return mStatus;}

    public int getDisplayOrder() {return mDisplayOrder;}
    public int getBrandId() {return mBrandId;}
    public int getModelId() {return mModelId;}
    public int getGroupId() {return mGroupId;}
    public int getLocationId() {return mLocationId;}
    public int getColorId() {return mColorId;}
    public String getGearType() {return mGearType;}
    public String getFuelType() {return mFuelType;}
    public String getCategoryName() {return mCategoryName;}
    public String getTyreType() {return mTyreType;}
    public String getLocationType() {return mLocationType;}
    public String getEncryptionKey() {return mEncryptionKey;}
    public String getPlatform() {return mPlatform;}
    public String getPlatformVersion() {return mPlatformVersion;}
    public int getProviderId() {return mProviderId;}
    public int getSpeedLimit() {return mSpeedLimit;}
    public String getReportFrequencyWhileRunning() {return mReportFrequencyWhileRunning;}
    public String getReportFrequencyWhenIdle() {return mReportFrequencyWhenIdle;}
    public String getReportMethod() {return mReportMethod;}
    public String getTags() {return mTags;}
    public String getInsuranceLimit() {return mInsuranceLimit;}

    public Boolean getDiscount() {return mIsDiscount;}

    public BrandResponse getBrand() {return mBrand;}
    public ModelResponse getModel() {return mModel;}
    public LocationResponse getLocation() {return mLocation;}
    public GroupResponse getGroup() {return mGroup;}
    public CompanyResponse getCompany() {return mCompany;}
    public boolean isArrangedBefore() {return mIsArrangedBefore;}
    public String getUrl() {return mUrl;}

    public ColorResponse getColor() {return mColor;}

    public Media getMedia() {return mMedia;}

    public PricingResponse getPricing() {return mPricing;}

    /**
     * Groups four picture slots (profile, frontal, cross, interior). Each slot is an Item holding
     * four strings under the keys list, grid, show and view, and any slot is null when its key is
     * absent.
     */
    public class Media {

        @SerializedName("profile")
        private Item mProfile;
        @SerializedName("frontal")
        private Item mFrontal;
        @SerializedName("cross")
        private Item mCross;
        @SerializedName("interior")
        private Item mInterior;

        public Item getProfile() {
            return mProfile;
        }

        public Item getFrontal() {return mFrontal;}

        public Item getCross() {return mCross;}

        public Item getInterior() {return mInterior;}

        public class Item {
            @SerializedName("list")
            private String mList;
            @SerializedName("grid")
            private String mGrid;
            @SerializedName("show")
            private String mShow;
            @SerializedName("view")
            private String mView;

            public String getList() {return mList;}
            public String getGrid() {return mGrid;}
            public String getShow() {return mShow;}
            public String getView() {return mView;}
        }
    }

    /**
     * Base properties go in first, then name and alias. addProperty writes a JSON null for a null
     * value and replaces any same-named property already in the object.
     */
    @Override
    public JsonObject toJSON() {
        JsonObject obj = super.toJSON();
        obj.addProperty("name", getName());
        obj.addProperty("alias", getAlias());
        return obj;
    }
}
