/*
 * Packs bytes into symbols that each carry seven data bits plus an offset of 46, and unpacks them
 * again. encode writes a two-symbol length header, then turns each run of 7 input bytes (56 bits)
 * into 8 symbols and pads to the requested size with 46. decode reads the header to size its
 * result and rebuilds bytes from the 7-bit groups. Both work through a 56-element scratch array,
 * one bit per element, that is refilled for every group.
 */
package com.lordara.inisafenet.util;

import com.lordara.core.wrapper.util.Hex;

public class Base128Util {
    /**
     * abstract :    Base-128 Decoder
     * param        byte[] Decode target data
     * return       byte[] (returned data)
     */
    public static byte[] decode(byte[] data){
        // One group: 8 symbols × 7 bits = 7 bytes × 8 bits = 56 bits.
        byte[] bit = new byte[56];
        int length = data.length;
        // The header holds two 7-bit digits, high digit first, each read as unsigned. E.g. header
        // bytes 46 and 56 give (0 << 7) + 10 = 10 output bytes.
        int decodelen = (data[0] < 0 ? data[0]+256 : data[0])-46;
        decodelen = (decodelen << 7)+(data[1] < 0 ? data[1]+256 : data[1])-46;
        byte decode[] = new byte[decodelen];
        int count = -1, count2 = 0;          
        
        // Symbols start at index 2. After the eighth symbol of a group (i = 9, 17, 25, …), the 56
        // buffered bits are emitted as up to 7 bytes.
        for(int i=2;i<length;i++){
            bit[count2] = (byte) (((data[i]-46) & 0x40) >> 6);
            bit[count2+1] = (byte) (((data[i]-46) & 0x20) >> 5);
            bit[count2+2] = (byte) (((data[i]-46) & 0x10) >> 4);
            bit[count2+3] = (byte) (((data[i]-46) & 0x08) >> 3);
            bit[count2+4] = (byte) (((data[i]-46) & 0x04) >> 2);
            bit[count2+5] = (byte) (((data[i]-46) & 0x02) >> 1);
            bit[count2+6] = (byte) ((data[i]-46) & 0x01);
            
            count2+=7;          
            if((i-1)%8 == 0 && i != 2){
                int bit_ptr = 0;
                int j=0;
                // Stops once decodelen bytes are produced, so padding symbols past the data add
                // nothing.
                while(j<7 && decodelen > count){
                    count++;
    
                    try {
                        decode[count] = (byte) ((((((((((((((((bit[bit_ptr] & 1) << 1) |
                                        (bit[bit_ptr+1] & 1)) << 1) |
                                        (bit[bit_ptr+2] & 1)) << 1) |
                                        (bit[bit_ptr+3] & 1)) << 1) |
                                        (bit[bit_ptr+4] & 1)) << 1) |
                                        (bit[bit_ptr+5] & 1)) << 1) |
                                        (bit[bit_ptr+6] & 1)) << 1) |
                                        (bit[bit_ptr+7] & 1)));
                    } catch (Exception e) {
                    }
                    bit_ptr+=8;
                    j++;
                }
                //Reset Counter
                count2 = 0;
            }
        }
        //Decode the remaining bits
        if(count < decodelen){
            int bit_ptr = 0;
            int j=0;
            while(j<7 && decodelen > count){
                count++;                
                try {
                    decode[count] = (byte) ((((((((((((((((bit[bit_ptr] & 1) << 1) |
                                    (bit[bit_ptr+1] & 1)) << 1) |
                                    (bit[bit_ptr+2] & 1)) << 1) |
                                    (bit[bit_ptr+3] & 1)) << 1) |
                                    (bit[bit_ptr+4] & 1)) << 1) |
                                    (bit[bit_ptr+5] & 1)) << 1) |
                                    (bit[bit_ptr+6] & 1)) << 1) |
                                    (bit[bit_ptr+7] & 1)));
                } catch (Exception e) {
                }
                bit_ptr+=8;
                j++;
            }
        }
        return decode;
    }
  
    /**
     * Base-128 encoder using the data length as output length
     * param byte[] data to encode
     * return byte[] (encoded data)
     */
    public static byte[] encode(byte[] data){
        // For any non-empty input the input length is shorter than the symbol area, so encode
        // widens the output to return_length + 2.
        return encode(data, data.length);
    }  
    /**
     * Base-128 Encoder
     * param byte[]     src
     * param len        dst length
     * return byte[] (encoded data)
     */
    public static byte[] encode(byte[] data, int len){            
        byte[] bit = new byte[56];
        int length = data.length;
        int count = 0, count2 = 0;
        // Room for 8 symbols per full or partial 7-byte group, e.g. 10 bytes need 16.
        int return_length = (length/7) << 3;
        int remain = length%7;
        
        if(remain != 0) return_length += 8;
        int out_len = len;
        // A len shorter than the symbol area, or equal to it when there is no partial group, is
        // replaced by return_length + 2 to leave room for the header. E.g. 10 bytes with len 10
        // give out_len 18 and a 19-byte array.
        if(len < return_length || (remain == 0 && len == return_length)) out_len = return_length + 2;        
        
        // One slot beyond out_len; it stays 0 unless trimmed below.
        byte returned[] = new byte[1+out_len];       
        for(int i=0;i<length;i++){                
            bit[count2] = (byte) ((data[i] & 0x80) >> 7);
            bit[count2+1] = (byte) (((data[i] << 1) & 0x80) >> 7);
            bit[count2+2] = (byte) (((data[i] << 2) & 0x80) >> 7);
            bit[count2+3] = (byte) (((data[i] << 3) & 0x80) >> 7);
            bit[count2+4] = (byte) (((data[i] << 4) & 0x80) >> 7);
            bit[count2+5] = (byte) (((data[i] << 5) & 0x80) >> 7);
            bit[count2+6] = (byte) (((data[i] << 6) & 0x80) >> 7);
            bit[count2+7] = (byte) (((data[i] << 7) & 0x80) >> 7);
            
            count2+=8;
            // After every seventh input byte, the 56 bits are cut into eight 7-bit symbols, each
            // offset by 46.
            if((i+1)%7 == 0 && i != 0){
                int bit_ptr = 0;
                for(int j=0;j<8;j++){
                    count++;
                    // count starts at 0 and is incremented first, so the first symbol lands at
                    // index 2, right after the header.
                    returned[count+1] = (byte) ((((((((((((((byte)(bit[bit_ptr] & 1) << 1) | 
                                        (byte)(bit[bit_ptr+1] & 1)) << 1) |
                                        (byte)(bit[bit_ptr+2] & 1)) << 1) |
                                        (byte)(bit[bit_ptr+3] & 1)) << 1) |
                                        (byte)(bit[bit_ptr+4] & 1)) << 1) |
                                        (byte)(bit[bit_ptr+5] & 1)) << 1) |
                                        (byte)(bit[bit_ptr+6] & 1)) + 46);
                    bit_ptr+=7;
                }                
                //Reset Counter
                count2 = 0;
            }
        }
        int remain_ptr = 0;
        int remain_num = 0;
        if(remain != 0){
            // A partial group of remain bytes holds remain × 8 bits and needs ceil(bits / 7)
            // symbols. E.g. remain 3 gives 24 bits: 3 full symbols plus 1 = 4.
            int tmp = remain << 3;
            
            if(tmp%7 != 0) remain_num++;
                    
            remain_ptr = remain_num + tmp/7;
            // Clears bits left over from the previous full group, so the last symbol's unused low
            // bits are 0.
            for(int i=tmp;i<56;i++) bit[i] = 0;
                                
            int bit_ptr = 0;
            for(int j=0;j<remain_ptr;j++){
                count++;
                returned[count+1] = (byte) ((((((((((((((byte)(bit[bit_ptr] & 1) << 1) | 
                                    (byte)(bit[bit_ptr+1] & 1)) << 1) |
                                    (byte)(bit[bit_ptr+2] & 1)) << 1) |
                                    (byte)(bit[bit_ptr+3] & 1)) << 1) |
                                    (byte)(bit[bit_ptr+4] & 1)) << 1) |
                                    (byte)(bit[bit_ptr+5] & 1)) << 1) |
                                    (byte)(bit[bit_ptr+6] & 1)) + 46);
                bit_ptr+=7;
            }
        }
        // Fills from the next free index up to out_len - 1 with 46, the symbol for all-zero bits.
        // E.g. for 10 bytes, symbols sit at 2..13 and padding at 14..17.
        remain_num = out_len-(count+2);
        for(int i=0;i<remain_num;i++) returned[count+2+i] = 46;
        
        //Writing of length data
        int encoded_length = (length >> 7) & 0x7f;
        returned[0] = (byte) (encoded_length+46);
        returned[1] = (byte) ((length & 0x7f)+46);        
        
        //Readjust the output size
        if((length != len) && (returned.length >= 4) && (returned[out_len-1] == 46 && returned[out_len] == 0)){
            byte[] newreturned = new byte[out_len];
            System.arraycopy(returned,0,newreturned,0,out_len);
            returned = newreturned;
        }
        return returned;
    }
    /**
     * Round-trip demo: encodes a sample string with a requested size of 10, prints its hex dump,
     * then decodes it and prints the text.
     */
    public static void main(String[] args) {           
        String str1 = "SAMPLECORP test 1234567890 ABCDEFGHI test test sample vv           INISAFENET";
        byte[] b1 = Base128Util.encode(str1.getBytes(), 10);
        System.out.println(" dumpHex [" + Hex.dumpHex(b1) + "]");       
        b1 = Base128Util.decode(b1);        
        System.out.println(" decode [" + new String(b1) + "]");
    }
}
