/*
 * Reads a price-check reply whose JSON holds result, code, message and an optional included
 * object, which nests availability flags and a calculation whose prices carry the display amount.
 * The outer getters flatten this tree so callers need not walk the nested classes. With no
 * included object, getPrice returns 0 and every availability getter returns false.
 */
package org.gallara.yoyo.api.response.reservation;

import com.google.gson.annotations.SerializedName;

public class PriceResponse {

	@SerializedName("result")
	private boolean mSuccess;

	@SerializedName("code")
	private int mCode;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("included")
	private Included mIncluded;

	public boolean isSuccess() {
		return mSuccess;
	}

	public int getCode() {
		return mCode;
	}

	public String getMessage() {
		return mMessage;
	}

	/**
	 * Follows included, then calculation, then prices, then display. Only included is
	 * null-checked, so calculation and prices must be present whenever included is, or this call
	 * throws a NullPointerException.
	 */
	public float getPrice() {
		if (mIncluded != null) {
			return mIncluded.getCalculation().getPrices().getDisplay();
		} else {
			return 0;
		}
	}

	/**
	 * The short-circuit && returns false when included is absent. Once included is present, its
	 * availability object must be present too; the same holds for the five flag getters below.
	 */
	public boolean isVehicle() {
		return mIncluded != null && mIncluded.getAvailability().isVehicle();
	}

	public boolean isTeleport() {
		return mIncluded != null && mIncluded.getAvailability().isTeleport();
	}

	public boolean isStartDelivery() {
		return mIncluded != null && mIncluded.getAvailability().isStartDelivery();
	}

	public boolean isEndDelivery() {
		return mIncluded != null && mIncluded.getAvailability().isEndDelivery();
	}

	public boolean isCampaign() {
		return mIncluded != null && mIncluded.getAvailability().isCampaign();
	}

	public boolean isCredits() {
		return mIncluded != null && mIncluded.getAvailability().isCredits();
	}


	public class Included {

		@SerializedName("availability")
		private Availability mAvailability;

		@SerializedName("calculation")
		private Calculation mCalculation;

		public Calculation getCalculation() {
			return mCalculation;
		}

		public Availability getAvailability() {
			return mAvailability;
		}

		/**
		 * Flags missing from the JSON stay false, the primitive default.
		 */
		public class Availability {
			@SerializedName("campaign")
			private boolean campaign;

			@SerializedName("credits")
			private boolean credits;

			@SerializedName("endDelivery")
			private boolean endDelivery;

			@SerializedName("startDelivery")
			private boolean startDelivery;

			@SerializedName("teleport")
			private boolean teleport;

			@SerializedName("vehicle")
			private boolean vehicle;

			public boolean isVehicle() {
				return vehicle;
			}

			public boolean isTeleport() {
				return teleport;
			}

			public boolean isStartDelivery() {
				return startDelivery;
			}

			public boolean isEndDelivery() {
				return endDelivery;
			}

			public boolean isCampaign() {
				return campaign;
			}

			public boolean isCredits() {
				return credits;
			}
		}

		public class Calculation {
			@SerializedName("prices")
			private Prices mPrices;

			public Prices getPrices() {
				return mPrices;
			}

			public class Prices {
				/**
				 * This is a primitive float, so a missing display value reads as 0, the same value
				 * getPrice returns when there is no included object.
				 */
				@SerializedName("display")
				private float mDisplay;

				public float getDisplay() {
					return mDisplay;
				}
			}
		}

	}
}
