/*
 * Reads and writes a TFriendRaceRecord field by field on a Thrift protocol: three strings, a map
 * from TRatingType to TRecord, and an int rating, under wire ids 1 to 5. read loops over incoming
 * field headers until the stop marker, stores each field whose wire type matches, skips anything
 * else, then validates. write validates first, emits only the non-null object fields and always
 * the rating, then ends with the stop marker. Map entries go as a key struct followed by a value
 * struct in both directions, so the two methods must keep that order.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class FriendRaceRecordStandardScheme extends StandardScheme 
{

	private FriendRaceRecordStandardScheme() {}

	/**
	 * The byte argument is ignored; it only gives package code a way to build an instance, since
	 * the no-argument constructor is private.
	 */
	FriendRaceRecordStandardScheme(byte ignored) 
	{
		this();
	}

	@Override
	public final void read(TProtocol iprot, TBase struct) throws TException 
	{
		TFriendRaceRecord typedStruct = (TFriendRaceRecord) struct;
		TField schemeField;
		iprot.readStructBegin();
		while (true) 
		{
			schemeField = iprot.readFieldBegin();
			if (schemeField.type == TType.STOP) 
			{
				break;
			}
			// A field whose id is known but whose wire type differs is skipped rather than
			// rejected, so the reader stays aligned with the stream and the struct field keeps its
			// prior value.
			switch (schemeField.id) 
			{
				case 1:
					if (schemeField.type == TType.STRING) 
					{
						typedStruct.userId = iprot.readString();
					} 
					else 
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
   					break;
				case 2:
					if (schemeField.type == TType.STRING) 
					{
						typedStruct.userName = iprot.readString();
					} 
					else 
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == TType.STRING) 
					{
						typedStruct.country = iprot.readString();
					} 
					else 
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if ( schemeField.type == TType.MAP ) 
					{
						{
							org.apache.thrift.protocol.TMap statisticMap = iprot.readMapBegin();
							// A negative count is rejected before any map is created; a count of
							// zero leaves the field as an empty map rather than null.
							if (statisticMap.size < 0)
							{
								throw new TProtocolException(TProtocolException.NEGATIVE_SIZE, "Negative map size: " + statisticMap.size);
							}
							// Any map already on the struct is replaced; if the stream repeats a
							// key, HashMap.put keeps the later TRecord.
							typedStruct.statistic = new HashMap<TRatingType,TRecord>();
							for (int i = 0; i < statisticMap.size; ++i)
							{
								TRatingType key;
								TRecord value;
								 key = new TRatingType();
								key.read(iprot);
								 value = new TRecord();
								value.read(iprot);
								typedStruct.statistic.put(key, value);
							}
						}
					} 
					else 
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == TType.I32) 
					{
						typedStruct.rating = iprot.readI32();
						// The rating is a primitive, so its presence is recorded through this flag
						// rather than by null.
						typedStruct.setRatingIsSet();
					} 
					else 
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Unknown ids are skipped whole, whatever their wire type.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
			}
		}
		iprot.readStructEnd();
		// Validation runs only after the stop marker and struct end have been consumed, so a
		// failure leaves the stream positioned after the struct.
		typedStruct.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct) throws TException 
	{
		TFriendRaceRecord typedStruct = (TFriendRaceRecord) struct;
		// Validating before writeStructBegin means a rejected struct puts nothing on the protocol.
		typedStruct.validate();

		TStruct structDesc = TFriendRaceRecord.STRUCT_DESC;
		// begins the struct
		oprot.writeStructBegin(TFriendRaceRecord.STRUCT_DESC);

		if (typedStruct.userId != null) 
		{
			oprot.writeFieldBegin(TFriendRaceRecord.userIdFieldDesc);
			oprot.writeString(typedStruct.userId);
		}

		if (typedStruct.userName != null) 
		{
			oprot.writeFieldBegin(TFriendRaceRecord.userNameFieldDesc);
			oprot.writeString(typedStruct.userName);
		}
		
		if (typedStruct.country != null) 
		{
			oprot.writeFieldBegin(TFriendRaceRecord.countryFieldDesc);
			oprot.writeString(typedStruct.country);
		}

		if (typedStruct.statistic != null) 
		{
			oprot.writeFieldBegin(TFriendRaceRecord.statisticFieldDesc);
			{
				oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.STRUCT, TType.STRUCT, typedStruct.statistic.size()));
				for (Map.Entry<TRatingType, TRecord> entry : typedStruct.statistic.entrySet())
				{
					entry.getKey().write(oprot);
					entry.getValue().write(oprot);
				}
			}
		}
		
		// The rating has no null or set check and is written with its current value even if it was
		// never assigned.
		oprot.writeFieldBegin(TFriendRaceRecord.ratingFieldDesc);
		oprot.writeI32(typedStruct.rating);

		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

}
