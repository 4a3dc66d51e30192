import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class RecordStoreHelper {
   private static RecordStore recordStore = null;

   
   /* Record 1 = lowest score
    * Record 2 = high score
    * Record 3 = sound setting
    * Record 4 = vibration setting 
    * Record 5 = saved level, 0 when no game is saved
    * Record 6 = saved score
    * Record 7 = saved lives
    * Record 8 = saved turn
    * Record 9 = saved next life score
    * Record 10 = saved recent index
    * Record 11 = saved recent numbers
    * */   
   
   public static void initStore(final String rmsName) {
      try {
         /*open the record store*/
         recordStore = RecordStore.openRecordStore(rmsName, true);

         byte[] bytes = new byte[40];
         //if there are no records in our store write initial record
         if (recordStore.getNumRecords() == 0) { 
            writeRecord("0", 1, true); // lowest score
            writeRecord("0", 2, true); // high score
            writeRecord("0", 3, true); // sound setting
            writeRecord("0", 4, true); // vibration setting
            
            writeRecord("0", 5, true); // level
            writeRecord("0", 6, true); //score
            writeRecord("0", 7, true); //lives
            writeRecord("0", 8, true); //turn
            writeRecord("0", 9, true); //next life score
            writeRecord("0", 10, true); //recent index
            recordStore.addRecord(bytes, 0, bytes.length); //recent numbers
            
           
            
         }
         recordStore.closeRecordStore();
      } catch (Exception e) {
      }
   }
   
   public static void updateRange(final String rmsName, int lowScore, int highScore)
   {
      try {

         //open the record store
         recordStore = RecordStore.openRecordStore(rmsName, true);

         /*get the current values to determine if they need to be over written*/
         int lowest = Integer.parseInt(readRecord(1));

         if (lowScore < lowest){ //if there's a lower score write it.
            writeRecord(String.valueOf(lowScore), 1, false);
         }

         int highest = Integer.parseInt(readRecord(2));

         if (highScore > highest) //if there's a higher score write it.
         {
            writeRecord(String.valueOf(highScore), 2, false);
         }

         recordStore.closeRecordStore();
      } catch (Exception e) {
      }
   }
   
   public static void setRecordThree(final String rmsName, int record_3)
   {
     try{
        //open the record store
        recordStore = RecordStore.openRecordStore(rmsName, true);
       writeRecord(String.valueOf(record_3), 3, false);
        recordStore.closeRecordStore(); //close the file.
        
     }catch(Exception e){
    
     }
   }
   
  public static void setRecordFour(final String rmsName, int record_4)
   {
     try{
        //open the record store
        recordStore = RecordStore.openRecordStore(rmsName, true);
         writeRecord(String.valueOf(record_4), 4, false);
        recordStore.closeRecordStore(); //close the file.
        
     }catch(Exception e){
    
     }   
   }
   
   
   
   private static String readRecord(int position) {
      String readContent = "";
      try {

         //fails early if the record does not exist
         recordStore.getRecordSize(position);
      
         byte[] recordBuffer = null;

         //grab the record byte for reading
         recordBuffer = recordStore.getRecord(position);

         //convert to a stream so we get a datainputstream to read
         ByteArrayInputStream bais = new ByteArrayInputStream(recordBuffer);

         DataInputStream dis = new DataInputStream(bais); //create our input stream
         readContent = dis.readUTF(); //place our string value in the read content
         dis.close(); //close input stream
         bais.close(); // close bytearrayinputstream
      } catch (Exception e) {
      }
      
      //return the content we read (empty string if reading fails)
      return readContent;
   }

   private static void writeRecord(String writeContent, int position, boolean addNewRecord) {
      try {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(baos); //create our output stream for RMS
            
         dos.writeUTF(writeContent); //add our string to output stream
            
         dos.flush(); //flush all the output steams
       
         byte[] byteBuffer = baos.toByteArray(); // convert writing to bytes to add to record
            
         if (addNewRecord) {
            //write a new record
            recordStore.addRecord(byteBuffer, 0, byteBuffer.length);
         } else {
            //change an existing value
            recordStore.setRecord(position, byteBuffer, 0, byteBuffer.length);
         }
         dos.flush(); 
         dos.close(); //close data ouput stream
         baos.close(); //close byte array output stream
      } catch (Exception e) {
      }
   }
   
   public static int readSecondInt(String rmsName)
   {   int retValue = -1;// value to return.
      try{
        recordStore = RecordStore.openRecordStore(rmsName, true);
        if (recordStore.getNumRecords() > 1)
        {
           String content = readRecord(2);
           recordStore.closeRecordStore();
           retValue = Integer.parseInt(content);
           
        }else{
            recordStore.closeRecordStore();
        }
      }catch (Exception e)
      {}
   return retValue;
   }
   
   public static int readThirdInt(String rmsName)
   {   int retValue = -1;// value to return.
      try{
        recordStore = RecordStore.openRecordStore(rmsName, true);
        if (recordStore.getNumRecords() > 0)
        {
           String content = readRecord(3);
           recordStore.closeRecordStore();
           retValue = Integer.parseInt(content);
           
        }else{
            recordStore.closeRecordStore();
        }
      }catch (Exception e)
      {}
   return retValue;
   }
   
   public static int readFourthInt(String rmsName)
   {   int retValue = -1;// value to return.
      try{
        recordStore = RecordStore.openRecordStore(rmsName, true);
        if (recordStore.getNumRecords() > 0)
        {
           String content = readRecord(4);
           recordStore.closeRecordStore();
           retValue = Integer.parseInt(content);
           
        }else{
            recordStore.closeRecordStore();
        }
      }catch (Exception e)
      {}
   return retValue;
   }
   
   public static void saveState(final String rmsName,int level, int score,  int lives,  int turn, int nextLifeScore, byte[] recent, int recentIndex)
   {
      try{
        recordStore = RecordStore.openRecordStore(rmsName, true); 
        
        // write each in an individual record
        
        writeRecord(String.valueOf(level), 5, false);
        writeRecord(String.valueOf(score), 6, false);
        writeRecord(String.valueOf(lives), 7, false);
        writeRecord(String.valueOf(turn), 8, false);
        writeRecord(String.valueOf(nextLifeScore), 9, false);
        writeRecord(String.valueOf(recentIndex), 10, false);
        
        
        recordStore.setRecord(11, recent, 0, recent.length);
         
        
        //close the record store
        recordStore.closeRecordStore(); //close the file.
        
     }catch(Exception e){
    
     }
   
   }
   
   public static int[] loadValues(final String rmsName)
   {
      int[] values = new int[6];
      
      try 
     {
         recordStore = RecordStore.openRecordStore(rmsName, true);
         
         values[0] = Integer.parseInt(readRecord(5)); // level
         
         if(values[0] == 0)
         {
            //no saved game
            recordStore.closeRecordStore();
            return null;
         }else{
            //saved game return the values and load small value info.
            for(int i = 6; i <= 10; i++)
            {
               int j = i-5;
               values[j] = Integer.parseInt(readRecord(i));
            }
            recordStore.closeRecordStore();
            
            return values;
         }   
      }catch(Exception e){}
   
   
      return null;
      
   }
   
   public static byte[] loadBlob(final String rmsName)
   {
      //open record store
      //return the blob in record 11
      try
      {
         recordStore = RecordStore.openRecordStore(rmsName, true);
         
         if (recordStore.getNumRecords() > 10)
         {
            byte[] blob = recordStore.getRecord(11);
            recordStore.closeRecordStore();
            return blob;
         }else{
            recordStore.closeRecordStore();
            return null;
         }                 
      }catch(Exception e){}
      
      return null;
   
   }
   
   public static void resetState(final String rmsName)
   {
      byte[] bytes = new byte[40];
      try{
        recordStore = RecordStore.openRecordStore(rmsName, true); 
        
        // write each in an individual record
        
        writeRecord("0", 5, false);
        writeRecord("0", 6, false);
        writeRecord("0", 7, false);
        writeRecord("0", 8, false);
        writeRecord("0", 9, false);
        writeRecord("0", 10, false);
        
        
        recordStore.setRecord(11, bytes, 0, bytes.length);
         
        
        //close the record store
        recordStore.closeRecordStore(); //close the file.
      }catch(Exception e){
    
      }
    }
   
   
}
