/*
 * Models one paid bill in a list: ids, amounts, channel and status codes with their display names,
 * pay time, and a nested list of purchased goods. parseItemBean reads each key from a JSON object
 * with opt lookups. It then walks the data array and builds one DataEntity per element through
 * parseDataEntity. AllPaiedOrderList calls parseItemBean for each bill in a response, so the two
 * parsers together turn a whole result into these beans. Missing keys never throw: strings default
 * to empty and numbers to 0.
 */
package com.jalmeza.android.parent.bean.pay;

import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.utils.GLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllPaiedListItemBean extends Entity
{
    private String bill_id;
    private String bill_no;
    private String serial_no;
    private String outer_tid;
    private String receipt_no;
    private String item_id;
    private String child_id;
    /**
     * The amount is kept as the server's text rather than as a number, so any arithmetic needs
     * parsing by the caller.
     */
    private String actual_amount;
    private String pay_channel;
    private String pay_status;
    /**
     * Read with optInt, so a missing or unparseable item_num becomes 0.
     */
    private int item_num;
    private String pay_channel_name;
    private String pay_status_name;
    /**
     * Pay time is an int here, while BillDetailsBean keeps its pay_time as a String.
     */
    private int pay_time;
    /**
     * Stays null when parseItemBean gets a null object. Otherwise it is set to a list that may be
     * empty.
     */
    private List<DataEntity> data;

    @Override
    public String toString() {
        return "AllPaiedListItemBean{" +
                "bill_id='" + bill_id + '\'' +
                ", bill_no='" + bill_no + '\'' +
                ", serial_no='" + serial_no + '\'' +
                ", outer_tid='" + outer_tid + '\'' +
                ", receipt_no='" + receipt_no + '\'' +
                ", item_id='" + item_id + '\'' +
                ", child_id='" + child_id + '\'' +
                ", actual_amount='" + actual_amount + '\'' +
                ", pay_channel='" + pay_channel + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", item_num=" + item_num +
                ", pay_channel_name='" + pay_channel_name + '\'' +
                ", pay_status_name='" + pay_status_name + '\'' +
                ", pay_time=" + pay_time +
                ", data=" + data +
                '}';
    }

    public String getBill_id()
    {
        return bill_id;
    }

    public void setBill_id(final String bill_id)
    {
        this.bill_id = bill_id;
    }

    public String getBill_no()
    {
        return bill_no;
    }

    public void setBill_no(final String bill_no)
    {
        this.bill_no = bill_no;
    }

    public String getSerial_no()
    {
        return serial_no;
    }

    public void setSerial_no(final String serial_no)
    {
        this.serial_no = serial_no;
    }

    public String getOuter_tid()
    {
        return outer_tid;
    }

    public void setOuter_tid(final String outer_tid)
    {
        this.outer_tid = outer_tid;
    }

    public String getReceipt_no()
    {
        return receipt_no;
    }

    public void setReceipt_no(final String receipt_no)
    {
        this.receipt_no = receipt_no;
    }

    public String getItem_id()
    {
        return item_id;
    }

    public void setItem_id(final String item_id)
    {
        this.item_id = item_id;
    }

    public String getChild_id()
    {
        return child_id;
    }

    public void setChild_id(final String child_id)
    {
        this.child_id = child_id;
    }

    public String getActual_amount()
    {
        return actual_amount;
    }

    public void setActual_amount(final String actual_amount)
    {
        this.actual_amount = actual_amount;
    }

    public String getPay_channel()
    {
        return pay_channel;
    }

    public void setPay_channel(final String pay_channel)
    {
        this.pay_channel = pay_channel;
    }

    public String getPay_status()
    {
        return pay_status;
    }

    public void setPay_status(final String pay_status)
    {
        this.pay_status = pay_status;
    }

    public int getItem_num()
    {
        return item_num;
    }

    public void setItem_num(final int item_num)
    {
        this.item_num = item_num;
    }

    public String getPay_channel_name()
    {
        return pay_channel_name;
    }

    public void setPay_channel_name(final String pay_channel_name)
    {
        this.pay_channel_name = pay_channel_name;
    }

    public String getPay_status_name()
    {
        return pay_status_name;
    }

    public void setPay_status_name(final String pay_status_name)
    {
        this.pay_status_name = pay_status_name;
    }

    public List<DataEntity> getData()
    {
        return data;
    }

    public void setData(final List<DataEntity> data)
    {
        this.data = data;
    }

    /**
     * One goods line inside a paid bill. Every field is a string, including amount and num, so
     * counts and prices arrive in the text form optString gives them.
     */
    public static class DataEntity extends Entity
    {
        private String bill_id;
        private String goods_id;
        private String item_id;
        private String actual_amount;
        private String name;
        private String description;
        private String image_url;
        private String amount;
        private String num;

        /**
         * Always returns an entity. For a null input every field stays null, while for a JSON
         * object each missing key becomes an empty string. So a null element and an empty object
         * produce different field values.
         */
        public static DataEntity parseDataEntity(final JSONObject jo) throws Exception
        {
            DataEntity dataEntity = new DataEntity();
            if (null != jo)
            {
                dataEntity.setBill_id(jo.optString("bill_id"));
                dataEntity.setGoods_id(jo.optString("goods_id"));
                dataEntity.setItem_id(jo.optString("item_id"));
                dataEntity.setActual_amount(jo.optString("actual_amount"));
                dataEntity.setName(jo.optString("name"));
                dataEntity.setDescription(jo.optString("description"));
                dataEntity.setImage_url(jo.optString("image_url"));
                dataEntity.setAmount(jo.optString("amount"));
                dataEntity.setNum(jo.optString("num"));
            }
            return dataEntity;
        }

        public String getBill_id()
        {
            return bill_id;
        }

        public void setBill_id(final String bill_id)
        {
            this.bill_id = bill_id;
        }

        public String getGoods_id()
        {
            return goods_id;
        }

        public void setGoods_id(final String goods_id)
        {
            this.goods_id = goods_id;
        }

        public String getItem_id()
        {
            return item_id;
        }

        public void setItem_id(final String item_id)
        {
            this.item_id = item_id;
        }

        public String getActual_amount()
        {
            return actual_amount;
        }

        public void setActual_amount(final String actual_amount)
        {
            this.actual_amount = actual_amount;
        }

        public String getName()
        {
            return name;
        }

        public void setName(final String name)
        {
            this.name = name;
        }

        public String getDescription()
        {
            return description;
        }

        public void setDescription(final String description)
        {
            this.description = description;
        }

        public String getImage_url()
        {
            return image_url;
        }

        public void setImage_url(final String image_url)
        {
            this.image_url = image_url;
        }

        public String getAmount()
        {
            return amount;
        }

        public void setAmount(final String amount)
        {
            this.amount = amount;
        }

        public String getNum()
        {
            return num;
        }

        public void setNum(final String num)
        {
            this.num = num;
        }

        @Override
        public String toString()
        {
            // Printed inside the parent's toString through the data list, so one log line shows
            // every goods line.
            return "DataEntity{" +
                    "bill_id='" + bill_id + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", item_id='" + item_id + '\'' +
                    ", actual_amount='" + actual_amount + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", image_url='" + image_url + '\'' +
                    ", amount='" + amount + '\'' +
                    ", num='" + num + '\'' +
                    '}';
        }
    }

    /**
     * Builds a fresh bean. A null object yields one with null strings, zero numbers and null data,
     * and the log call below still runs.
     */
    public static AllPaiedListItemBean parseItemBean(final JSONObject jo) throws Exception
    {
        AllPaiedListItemBean allPaiedListItemBean = new AllPaiedListItemBean();
        if (null != jo)
        {
            allPaiedListItemBean.setBill_id(jo.optString("bill_id"));
            allPaiedListItemBean.setBill_no(jo.optString("bill_no"));
            allPaiedListItemBean.setSerial_no(jo.optString("serial_no"));
            allPaiedListItemBean.setOuter_tid(jo.optString("outer_tid"));
            allPaiedListItemBean.setReceipt_no(jo.optString("receipt_no"));
            allPaiedListItemBean.setItem_id(jo.optString("item_id"));
            allPaiedListItemBean.setChild_id(jo.optString("child_id"));
            allPaiedListItemBean.setActual_amount(jo.optString("actual_amount"));
            allPaiedListItemBean.setPay_channel(jo.optString("pay_channel"));
            allPaiedListItemBean.setPay_status(jo.optString("pay_status"));
            // optInt turns a missing key into 0 and also accepts numeric strings such as "3".
            allPaiedListItemBean.setItem_num(jo.optInt("item_num"));
            allPaiedListItemBean.setPay_channel_name(jo.optString("pay_channel_name"));
            allPaiedListItemBean.setPay_status_name(jo.optString("pay_status_name"));
            allPaiedListItemBean.setPay_time(jo.optInt("pay_time"));
            // optJSONArray gives null when data is absent or is not an array, and the check below
            // treats that like an empty array.
            JSONArray ja = jo.optJSONArray("data");
            // A new list is set even when nothing is parsed, so a non-null input always leaves
            // data non-null.
            List<DataEntity> dataEntities = new ArrayList<>();
            if (ja != null && ja.length() > 0)
            {
                for(int i=0;i<ja.length();i++)
                {
                    // optJSONObject returns null for an element that is not an object, and
                    // parseDataEntity then returns an empty entity that is still added. So the
                    // list length equals the array length. For an array of two objects and one
                    // number, data ends with three entries, the last with null fields.
                    DataEntity dataEntity = DataEntity.parseDataEntity(ja.optJSONObject(i));
                    if (null != dataEntity)
                    {
                        dataEntities.add(dataEntity);
                    }
                }
            }
            allPaiedListItemBean.setData(dataEntities);
        }
        // Logs the bean's toString output under the tag parseItemBean, including every nested
        // DataEntity.
        GLogger.dSuper("parseItemBean","" + allPaiedListItemBean);
        return allPaiedListItemBean;
    }

    public int getPay_time()
    {
        return pay_time;
    }

    public void setPay_time(final int pay_time)
    {
        this.pay_time = pay_time;
    }
}
