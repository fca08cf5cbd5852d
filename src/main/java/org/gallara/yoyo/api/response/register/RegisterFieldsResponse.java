/*
 * Maps a JSON description of a registration form onto plain objects, with Gson annotations where
 * JSON keys differ from field names: result carries the outcome flag and data an array of Item
 * field descriptions. Each Item gives a field's name, label, type text, length and range limits,
 * help text and, for choice fields, an array of Value options. The toString methods render these
 * nested objects as readable text.
 */
package org.gallara.yoyo.api.response.register;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class RegisterFieldsResponse {

	public enum Type {
		INPUT, LEGEND, DATE, RADIO, DROPDOWN
	}

	public boolean result;
	public Item data[];

	public class Item {

		public String name;
		public String label;
		public String type;
		public String validate;
		/**
		 * These are boxed Integers, so a field whose JSON has no maxlength or minlength stays null
		 * rather than reading as 0.
		 */
		@SerializedName("maxlength")
		public Integer maxLength;
		@SerializedName("minlength")
		public Integer minLength;
		public String max;
		public String min;
		public String help;
		public String validationText;
		public Value values[];
		public Integer rows;
		@SerializedName("groupID")
		public String groupId;
		public String width;
		
		@Override
		public String toString() {
			return "Item{" +
				"name='" + name + '\'' +
				", label='" + label + '\'' +
				", type='" + type + '\'' +
				", validate='" + validate + '\'' +
				", maxlength=" + maxLength +
				", minlength=" + minLength +
				", max='" + max + '\'' +
				", min='" + min + '\'' +
				", help='" + help + '\'' +
				", values=" + Arrays.toString(values) +
				", groupId='" + groupId + '\'' +
				", width='" + width + '\'' +
				'}';
		}

		/**
		 * Each Value is one selectable option; selected stays false when the JSON omits it.
		 */
		public class Value {

			public String value;
			public String label;
			public boolean selected;
			
			@Override
			public String toString() {
				return "Value{" +
					"value='" + value + '\'' +
					", label='" + label + '\'' +
					", selected=" + selected +
					'}';
			}
		}
	}

}
